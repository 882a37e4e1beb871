/*
 * Read-only helpers that walk an LpProjectTree's three levels, from categories to subs to
 * projects, skipping any level whose list is null. findSmallestDefaultNode builds on
 * collectLeafItems, and the other helpers scan the tree directly.
 */
package com.gartevio.guoxue.data

object KnowledgeTreeUtils {

    const val UNCATEGORIZED = "未分类"
    const val DEFAULT_PROJECT_NAME = "默认"
    const val DEFAULT_BUCKET = "默认"

    /**
     * A missing first category or a null sub list counts as single, so an empty tree returns true.
     * The number of projects under that one sub is never checked.
     */
    fun isSingleLeaf(tree: LpProjectTree): Boolean {
        if (tree.categories.size > 1) return false
        val firstLeaf = tree.categories.firstOrNull() ?: return true
        // 至多一个一级分类，且其下至多一个子分类
        val subs = firstLeaf.subs ?: return true
        return subs.size <= 1
    }

    fun findNameById(tree: LpProjectTree, projectId: Int): String {
        // Non-positive ids return the empty string at once, and so does an id that is not found,
        // so callers cannot tell the two cases apart.
        if (projectId <= 0) return ""
        for (cat in tree.categories) {
            val subs = cat.subs ?: continue
            for (sub in subs) {
                val projects = sub.projects ?: continue
                for (item in projects) {
                    // If ids repeat, the first match in category, sub, project order wins.
                    if (item.id == projectId) return item.name
                }
            }
        }
        return ""
    }


    /** 将知识树中所有叶子项目收集为扁平列表 */
    fun collectLeafItems(tree: LpProjectTree): ArrayList<ArchiveItem> {
        // The result keeps tree order, going category by category and then sub by sub. Duplicate
        // items are kept.
        val result = ArrayList<ArchiveItem>()
        for (cat in tree.categories) {
            val subs = cat.subs ?: continue
            val catItems = ArrayList<ArchiveItem>()
            for (sub in subs) {
                val projects = sub.projects ?: continue
                catItems.addAll(projects)
            }
            result.addAll(catItems)
        }
        return result
    }

    /** 在知识树中查找名为「默认」、ID 大于 0 且最小的叶子项目. */
    fun findSmallestDefaultNode(tree: LpProjectTree): ArchiveItem? {
        val allItems = collectLeafItems(tree)
        val defaultItems = ArrayList<ArchiveItem>()
        for (item in allItems) {
            if (item.name == DEFAULT_BUCKET && item.id > 0) {
                defaultItems.add(item)
            }
        }
        var smallest: ArchiveItem? = null
        for (item in defaultItems) {
            // The strict comparison keeps the earliest item on ties, so ids 5, 3, 3 yield the
            // first 3. The result is null when no item qualifies.
            if (smallest == null || smallest.id > item.id) {
                smallest = item
            }
        }
        return smallest
    }

    /** The project a save goes to when none is chosen: the smallest 「默认」 leaf. */
    fun defaultProject(tree: LpProjectTree): ArchiveItem? = findSmallestDefaultNode(tree)
}
