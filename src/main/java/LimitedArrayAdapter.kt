/*
 * Supplies string suggestions whose filter keeps at most three case-insensitive substring matches.
 * It always filters a private copy of the starting list, so every search starts from the full data
 * even after the shown entries have been replaced. A blank query brings back the whole copy.
 */
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class LimitedArrayAdapter(
    context: Context,
    resource: Int,
    items: List<String>
) : ArrayAdapter<String>(context, resource, items) {
    // 缓存原始数据
    private val items: List<String> = ArrayList(items)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // 过滤数据
                val filteredItems = if (constraint == null || constraint.isEmpty()) {
                    items
                } else {
                    items.filter {
                        it.contains(constraint, ignoreCase = true)
                    }.take(3) // 限制数量
                }

                results.values = filteredItems
                results.count = filteredItems.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // With no match, the adapter's entries stay as they were and it is only marked
                // invalidated. Otherwise the entries are replaced with the results before the
                // change is announced.
                if (results != null && results.count > 0) {
                    clear()
                    addAll(results.values as List<String>)
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
