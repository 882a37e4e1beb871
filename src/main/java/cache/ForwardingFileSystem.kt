/*
 * Wraps another file system and passes each call to delegate. It adds three steps around the
 * delegated call: it sorts directory listings, rebuilds metadata that has a symlink target, and
 * creates a file's parent directories before sink. No state is kept besides delegate.
 */
package cache

import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink

import java.io.IOException

/**
 * 把每个调用转发给 [delegate] 的 [FileSystem]。
 * 列目录的结果会排序，写入文件前会先创建它的父目录。
 */
class ForwardingFileSystem(delegate: FileSystem) : okio.ForwardingFileSystem(delegate) {

    @Throws(IOException::class)
    override fun createDirectory(dir: Path, mustCreate: Boolean) {
        delegate.createDirectory(dir, mustCreate)
    }

    @Throws(IOException::class)
    override fun delete(path: Path, mustExist: Boolean) {
        delegate.delete(path, mustExist)
    }

    @Throws(IOException::class)
    override fun list(dir: Path) = delegate
        .list(dir)
        .sorted()

    @Throws(IOException::class)
    override fun metadataOrNull(path: Path) = delegate.metadataOrNull(path)?.let { metadata ->
        when (metadata.symlinkTarget) {
            null -> metadata
            // 带符号链接目标的元数据按原有各字段重建
            else -> FileMetadata(
                metadata.isRegularFile,
                metadata.isDirectory,
                metadata.symlinkTarget,
                metadata.size,
                metadata.createdAtMillis,
                metadata.lastModifiedAtMillis,
                metadata.lastAccessedAtMillis,
                metadata.extras,
            )
        }
    }

    @Throws(IOException::class)
    override fun openReadOnly(file: Path) = delegate.openReadOnly(file)

    @Throws(IOException::class)
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        // This runs before delegate.sink, so the parent directories exist before the delegate
        // sees the file. When the file has no parent, the step is skipped.
        file.parent?.let(::createDirectories)
        return delegate.sink(file, mustCreate)
    }

    @Throws(IOException::class)
    override fun source(file: Path) = delegate.source(file)

    @Throws(IOException::class)
    override fun atomicMove(source: Path, target: Path) {
        delegate.atomicMove(source, target)
    }

    /**
     * The result is the simple class name followed by the delegate's own toString.
     */
    override fun toString() = "${this::class.simpleName}($delegate)"
}
