// Stand-in for BRV (com.drake.brv): a RecyclerView adapter driven by a list of models, each model
// class mapped to an item layout, with bind and click callbacks. Written from the app's calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.DefaultItemTouchCallback

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> the item layout for a model of it; checked in the order added. */
    val typePool = LinkedHashMap<Class<*>, Any.(position: Int) -> Int>()

    private var bindCallback: (BindingViewHolder.() -> Unit)? = null
    private val clickCallbacks = HashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val footers = ArrayList<Any?>()
    private var recyclerView: RecyclerView? = null

    /** The models shown, in order; setting it redraws the list. */
    var models: List<Any?>? = null
        set(value) {
            field = value?.let { it as? ArrayList ?: ArrayList(it) }
            notifyDataSetChanged()
        }

    /** The models as a list that can be changed in place (an empty one is made when there is none). */
    val mutable: ArrayList<Any?>
        get() = (models as ArrayList<Any?>?) ?: ArrayList<Any?>().also { models = it }

    /** Drag and swipe handling, attached to the RecyclerView that shows this adapter. */
    var itemTouchHelper: ItemTouchHelper? = ItemTouchHelper(DefaultItemTouchCallback())
        set(value) {
            field?.attachToRecyclerView(null)
            field = value
            recyclerView?.let { value?.attachToRecyclerView(it) }
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    /** The layout is chosen per model by [block], given the model and its position. */
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        @Suppress("UNCHECKED_CAST")
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindCallback = block
    }

    /** Clicks on the views with these ids (the item view included) in every item. */
    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        ids.forEach { clickCallbacks[it] = block }
    }

    /** Adds a model shown after all the models. */
    fun addFooter(model: Any?) {
        footers.add(model)
        notifyItemInserted(itemCount - 1)
    }

    /** Adds models at [index] (at the end when -1). */
    fun addModels(newModels: List<Any?>?, index: Int = -1) {
        if (newModels.isNullOrEmpty()) return
        val list = mutable
        val at = if (index == -1) list.size else index
        list.addAll(at, newModels)
        notifyItemRangeInserted(at, newModels.size)
    }

    private val modelCount get() = models?.size ?: 0

    /** The model at an adapter position: a model, or after them a footer. */
    private fun getModel(position: Int): Any? =
        if (position < modelCount) models!![position] else footers[position - modelCount]

    /**
     * There are no headers here; in BRV the count also includes headers, and modelPosition
     * subtracts the header count from layoutPosition.
     */
    override fun getItemCount() = modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position)
            ?: throw IllegalStateException("No model at position $position")
        val layout = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("No item layout added for ${model.javaClass.name}")
        return model.layout(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clickCallbacks.forEach { (id, block) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) holder.block(id)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        private var model: Any? = null

        /** Position among the models. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        internal fun bind(model: Any?) {
            this.model = model
            // Only the onBind callback runs here; BRV also sets the model on an item layout that
            // uses DataBinding before that callback.
            bindCallback?.invoke(this)
        }
    }
}
