/*
 * Adapts the c_2 cache to the a_2 interface. Each caller key is hashed with SHA-256 before any
 * lookup or edit. StoreEditor and StoreSnapshot wrap the cache's editor and snapshot. Their
 * cross-over calls, commit-then-read and close-then-edit, each run while holding the cache's lock.
 */
package cache

import G4.B_2
import G4.k_2
import G4.n_2
import G4.v_2

import cache.a_2
import cache.c_2

import r4.b_2

import java.io.IOException

class DiskCacheStore(maxSize: Long, val fileSystem: v_2, directory: B_2, appScope: b_2) :
    a_2 {

    val diskLruCache = c_2(maxSize, fileSystem, directory, appScope)

    @Throws(IOException::class)
    override fun a(key: String): StoreSnapshot? {
        // The raw key never reaches the cache. It goes through k_2.a_2.b, is hashed with SHA-256,
        // and e() of the digest becomes the entry key, so equal keys always reach the same entry.
        // When f returns null, this method returns null.
        return diskLruCache.f(k_2.a_2
            .b(key)
            .b("SHA-256")
            .e())?.let(::StoreSnapshot)
    }

    @Throws(IOException::class)
    override fun c(key: String): StoreEditor? {
        return diskLruCache.b(k_2.a_2
            .b(key)
            .b("SHA-256")
            .e())?.let(::StoreEditor)
    }

    override fun b(): n_2 = fileSystem

    class StoreEditor(
        val editor: c_2.a_2,
    ) {
        @Throws(IOException::class)
        fun newSource(): B_2 = editor.b(0)

        @Throws(IOException::class)
        fun commitAndGet(): StoreSnapshot? {
            // 在缓存锁内提交，再取回同一条目的快照
            val cache = editor.`this$0`
            val snapshot = synchronized(cache) {
                // The commit a(true) and the lookup f on the same entry key run in one
                // synchronized block. Any other code that locks the cache cannot step in between
                // them.
                editor.a(true)
                cache.f(editor.a.a)
            }
            return snapshot?.let(::StoreSnapshot)
        }
    }

    class StoreSnapshot(
        val snapshot: c_2.c_3,
    ) : a_2.b_2 {
        override fun d(): B_2 {
            if (snapshot.b) {
                throw IllegalStateException("snapshot is closed")
            }
            // This returns index 1 of the entry's c array. K returns index 0, the same index that
            // StoreEditor.newSource passes to b.
            return snapshot.a.c[1]
        }

        override fun K(): B_2 {
            if (snapshot.b) {
                throw IllegalStateException("snapshot is closed")
            }
            return snapshot.a.c[0]
        }

        @Throws(IOException::class)
        override fun S(): StoreEditor? {
            // 在缓存锁内关闭快照，再为同一条目打开编辑器
            val cache = snapshot.`this$0`
            val editor = synchronized(cache) {
                // The snapshot is closed before b opens an editor on the same entry key, all under
                // the cache lock.
                snapshot.close()
                cache.b(snapshot.a.a)
            }
            return editor?.let(::StoreEditor)
        }

        @Throws(IOException::class)
        override fun close() = snapshot.close()
    }
}
