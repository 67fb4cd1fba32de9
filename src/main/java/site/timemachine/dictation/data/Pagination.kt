/*
 * Keeps a one-based page cursor over pages that a subclass loads through getPageData, and appends
 * each fetched page to a shared cache. totalPage starts unbounded and is narrowed only when next
 * or refresh receives an empty page, which sets the end. jumpTo, next, previous and refresh return
 * either the whole cache or just the fetched page, depending on returnFullList.
 */
package site.timemachine.dictation.data

abstract class Pagination<DataType : Any>(
    protected val limit: Int = 20
) {

    protected var currentPage: Int = 1
    /**
     * Int.MAX_VALUE means the last page is not known yet.
     */
    protected var totalPage: Int = Int.MAX_VALUE
    protected var returnFullList: Boolean = true
    fun hasPrevious(): Boolean {
        return currentPage > 1
    }

    fun hasNext(): Boolean {
        return currentPage < totalPage
    }

    fun resetTotalPage() {
        totalPage = Int.MAX_VALUE
    }

    protected val mCache = mutableListOf<DataType>()

    val cache: List<DataType>
        get() = mCache.toList()

    private fun assertPageRange(page: Int) {
        if (page !in 1 .. totalPage)
            throw IndexOutOfBoundsException("The page $page is not in the range 1..$totalPage")
    }

    abstract suspend fun getPageData(page: Int): List<DataType>

    private fun addToCache(items: List<DataType>, clearFirst: Boolean = false) {
        with(mCache) {
            if (clearFirst)
                clear()
            addAll(items)
        }
    }

    /**
     * For example, after pages 1 and 2 have each returned three items, this gives all six items
     * when returnFullList is true and only page 2's three otherwise.
     */
    private fun mapResult(it: List<DataType>) = if (returnFullList) mCache.toList() else it

    open suspend fun current(): List<DataType> = getPageData(currentPage)

    open suspend fun jumpTo(page: Int): List<DataType> {
        assertPageRange(page)
        currentPage = page
        // Appends without clearing, so the cache keeps items in fetch order rather than page
        // order.
        val result = getPageData(page).also { addToCache(it) }
        return mapResult(result)
    }

    open suspend fun next(): List<DataType> {
        if (hasNext())
            // At the last known page the counter stays the same, and that page is fetched again.
            ++currentPage
        val result = getPageData(currentPage).also {
            addToCache(it)
            if (it.isEmpty())
                // For example, if page 4 comes back empty, totalPage becomes 4 and hasNext turns
                // false.
                totalPage = currentPage
        }
        return mapResult(result)
    }

    open suspend fun previous(): List<DataType> {
        if (hasPrevious())
            --currentPage
        val result = getPageData(currentPage).also { addToCache(it) }
        return mapResult(result)
    }

    open suspend fun refresh(): List<DataType> {
        currentPage = 1
        resetTotalPage()
        // Clearing first restarts the cache from page 1.
        val result = getPageData(currentPage).also { addToCache(it, true) }
        if (result.isEmpty())
            totalPage = currentPage
        return mapResult(result)
    }
}
