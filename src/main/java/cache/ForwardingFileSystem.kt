/*
 * Wraps another file system and passes each call to delegate. It adds three steps around the
 * delegated call: it sorts directory listings, rebuilds metadata that has a non-null c, and calls
 * the inherited a on a file's c() before j. No state is kept besides delegate.
 */
package cache

import G4.B_2
import G4.I_2
import G4.m_2
import G4.n_2
import G4.v_2

import java.io.IOException

/**
 * 把每个调用转发给 [delegate] 的 [n_2]。
 * 列目录的结果会排序，写入文件前会先创建它的父目录。
 */
class ForwardingFileSystem(@JvmField val delegate: v_2) : n_2() {

    @Throws(IOException::class)
    override fun b(dir: B_2) {
        delegate.b(dir)
    }

    @Throws(IOException::class)
    override fun c(path: B_2) {
        delegate.c(path)
    }

    @Throws(IOException::class)
    override fun f(dir: B_2) = delegate
        .f(dir)
        .sorted()

    @Throws(IOException::class)
    override fun h(path: B_2) = delegate.h(path)?.let { metadata ->
        when (metadata.c) {
            null -> metadata
            // 带符号链接目标的元数据按原有各字段重建
            else -> m_2(
                metadata.a,
                metadata.b,
                metadata.c,
                metadata.d,
                metadata.e,
                metadata.f,
                metadata.g,
                metadata.h,
            )
        }
    }

    @Throws(IOException::class)
    override fun i(file: B_2) = delegate.i(file)

    @Throws(IOException::class)
    override fun j(file: B_2): I_2 {
        // This runs before delegate.j, so a has finished with file.c() before the delegate sees
        // the file. When c() is null, the step is skipped.
        file.c()?.let(::a)
        return delegate.j(file)
    }

    @Throws(IOException::class)
    override fun k(file: B_2) = delegate.k(file)

    @Throws(IOException::class)
    override fun l(source: B_2, target: B_2) {
        delegate.l(source, target)
    }

    /**
     * The result is the simple class name followed by the delegate's own toString.
     */
    override fun toString() = "${this::class.simpleName}($delegate)"
}
