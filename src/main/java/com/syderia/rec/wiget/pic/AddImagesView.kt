/*
 * Builds a grid for adding images. The grid is a RecyclerView inside an inflated layout, backed by
 * an AddImagesAdapter. Construction runs init, which reads the AddImagesStyle attributes (add and
 * delete icons, item layout, column count, item cap) and then calls setupViews, so every value the
 * adapter is built with is fixed before its first item is added. Clicks reported by the adapter
 * are routed by view id to the optional AddImagesViewListener. addImages and getList forward
 * straight to the adapter created during construction.
 */
package com.syderia.rec.wiget.pic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.syderia.rec.R
import com.syderia.rec.databinding.LayoutAddImagesBinding

/**
 * 添加图片控件
 * 如：
 *    <com.syderia.rec.wiget.pic.AddImagesView
 *    android:layout_width="match_parent"
 *    android:layout_height="wrap_content"
 *    app:deleteIcon="@mipmap/delete"
 *    app:addIcon="@mipmap/icon1"
 *    app:columnCount="5"
 *    app:maxCount="9"
 *    app:imageLayout="@layout/view_image_layout"/>
 *
 */
class AddImagesView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Resource ids default to -1 when the attribute is absent, and the adapter receives them
     * unchanged.
     */
    private var addIconRes: Int = -1

    private var deleteIconRes: Int = -1

    private var imageLayoutRes: Int = -1

    private var spanCount: Int = 5

    private var maxCount: Int = 9

    private var adapter: AddImagesAdapter? = null

    private val context: Context

    var listener: AddImagesViewListener? = null

    fun addImages(lists:List<AddImagesInfo>){
        adapter!!.addItems(lists)
    }

    init {
        context = mContext
        // Attributes must be read before setupViews runs, because the grid and adapter are built
        // from these values; the array is recycled once all five are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AddImagesStyle)
        addIconRes = array.getResourceId(R.styleable.AddImagesStyle_addIcon, -1)
        deleteIconRes = array.getResourceId(R.styleable.AddImagesStyle_deleteIcon, -1)
        imageLayoutRes = array.getResourceId(R.styleable.AddImagesStyle_imageLayout, -1)
        spanCount = array.getInt(R.styleable.AddImagesStyle_columnCount, 5)
        maxCount = array.getInt(R.styleable.AddImagesStyle_maxCount, 9)
        array.recycle()
        setupViews()

    }

    private fun setupViews() {
        val mBinding = DataBindingUtil.inflate<LayoutAddImagesBinding>(LayoutInflater.from(context), R.layout.layout_add_images, this, false)
        addView(mBinding.root)
        // Spans above 5 are clamped, so columnCount="9" still lays out five columns.
        if (spanCount > 5) {
            spanCount = 5
        }
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        adapter = AddImagesAdapter(context, spanCount, addIconRes, deleteIconRes, imageLayoutRes,maxCount)
        mBinding.recyclerView.adapter = adapter
        // Seeds the adapter with a single item before any caller adds images.
        adapter!!.addItem(AddImagesInfo("","1"))

        adapter!!.setOnAddListener(object : AddImagesAdapter.OnAddClickListener {
            override fun onItemClick(view: View?, info: AddImagesInfo?) {
               // Dispatches on the clicked view's id; ids other than these three are ignored, and
               // with no listener set every click is dropped.
               when(view!!.id){
                   R.id.rl_add->{
                       listener?.onAddClick()
                   }
                   R.id.iv_content->{
                      listener?.onImageClick(info,adapter!!.images)
                   }
                   R.id.rl_close->{
                       listener?.onCloseClick()
                   }
               }

            }

        })

    }

    fun getList(): ArrayList<AddImagesInfo>? {
        return adapter!!.images

    }
    fun setAddImagesViewListener(listener: AddImagesViewListener){
        this.listener = listener
    }


    interface AddImagesViewListener{
        fun onAddClick()
        fun onCloseClick()
        fun onImageClick(info: AddImagesInfo?,list: List<AddImagesInfo>?)
    }

}
