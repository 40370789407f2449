/*
 * Backs a grid of picked pictures with a RecyclerView adapter, where type "2" entries are pictures
 * and a type "1" entry is a placeholder drawn as an add button. appendItems strips the
 * placeholder, adds new pictures up to maxImages and puts the placeholder back only while there is
 * room. removeItem restores the placeholder after a deletion. Taps on the add button, the close
 * button or a picture go to OnAddClickListener with the tapped view and its entry. Cells are
 * square, a fifth of the screen width, with a 5dp margin on each side.
 */
package com.syderia.rec.wiget.pic

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syderia.rec.R
import com.syderia.rec.databinding.ItemAddImagesBinding

/**
 * 添加头像/图片边界间隔:5dp
 */
class AddImagesAdapter(
    mContext: Context, columns: Int,
    addBackgroundRes: Int, closeBackgroundRes: Int, errorImageRes: Int, maxImages: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var columns = 5

    //添加按钮图标
    private var addBackgroundRes = -1

    //关闭按钮图标
    private var closeBackgroundRes = -1

    //加载失败图标
    private var errorImageRes = -1

    //可选的最多图片数量
    private var maxImages = 9
    var images = ArrayList<AddImagesInfo>()
    var listener: OnAddClickListener? = null
    private var context: Context
    /**
     * Always a fifth of the screen width in pixels, whatever columns holds; 1080 px gives 216.
     */
    val itemWidth: Int
        get() {
            return getScreenWidth(context) / 5
        }

    fun addItems(lists: List<AddImagesInfo>) {
        appendItems(lists)
    }

    fun addItem(info: AddImagesInfo) {
        images.add(info)
        notifyDataSetChanged()
    }

    private fun dpToPx(context: Context, dpValue: Int): Int {
        //获取当前手机的像素密度（1个dp对应几个px）
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 3.0, 5dp gives
        // 15.5, then 15.
        return ((dpValue * scale).toDouble() + 0.5).toInt() // 四舍五入取整
    }

    fun getItem(position: Int): AddImagesInfo? {
        var addImagesInfo: AddImagesInfo? = null
        // A position past the end yields null instead of throwing.
        if (position < images.size) {
            addImagesInfo = images.get(position)
        }
        return addImagesInfo
    }

    /**
     * Never returns null: images is replaced with an empty list when it is null.
     */
    fun getList(): ArrayList<AddImagesInfo>? {
        if (images == null) {
            images = ArrayList()
        }
        return images
    }

    private fun getScreenWidth(context: Context): Int {
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    @RequiresApi
    fun hasAddItem(): Boolean {
        for (info in getList()!!) {
            if (info.type == "1") {
                return true
            }
        }
        return false
    }

    fun appendItems(list: List<AddImagesInfo>?) {
        if (list == null) {
            return
        } else {
            // removeAddItems edits and returns the list it was given, so newList is images itself,
            // and the additions below change the adapter's data directly.
            val newList: MutableList<AddImagesInfo> = removeAddItems(getList()!!)
            val sum = newList.size + list.size
            //计算剩余可添加图片数，判断是否添加“添加图片按钮”
            if (sum < maxImages) {
                newList.addAll(list)
                //添加“添加图片”按钮
                newList.add(AddImagesInfo("", "1"))
            } else {
                // At or over the cap only enough pictures to fill it are kept and no placeholder
                // is added; with 7 existing, 4 new and a cap of 9, only the first 2 are taken.
                newList.addAll(
                    list.subList(
                        0, maxImages -
                                newList.size
                    )
                )
            }
            notifyDataSetChanged()
        }
    }

    @RequiresApi
    private fun removeItem(info: AddImagesInfo?) {
        info?.let { images.remove(it) }
        //移除了一个直接添加的图片，判断是否需要重新加“添加”：移除是否需要重新加上“添加”按钮
        if (!hasAddItem()) {
            addItem(
                AddImagesInfo(
                    R.drawable.iv_add_images_add,
                    "1"
                )
            )
        } else {
            notifyDataSetChanged()
        }
    }

    private fun removeAddItems(list: ArrayList<AddImagesInfo>): ArrayList<AddImagesInfo> {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.type == "1") {
                iterator.remove()
            }
        }
        return list
    }

    @SuppressLint("SuspiciousIndentation")
    @RequiresApi
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val addImagesViewHolder = holder as AddImagesViewHolder
        val binding = addImagesViewHolder.binding as ItemAddImagesBinding?
        addImagesViewHolder.binding?.executePendingBindings()
        //添加图片图标
        if (addBackgroundRes != -1) {
            binding!!.ivAdd.setBackgroundResource(addBackgroundRes)
        } else {
            binding!!.ivAdd.setBackgroundResource(R.drawable.iv_add_images_add)
        }
        //关闭按钮图标
        if (closeBackgroundRes != -1) {
            binding.ivClose.setBackgroundResource(closeBackgroundRes)
        } else {
            binding.ivClose.setBackgroundResource(R.drawable.iv_add_img_close)
        }
        // The close tap removes the entry first; the listener then receives getItem(pos) read
        // after the removal.
        binding.rlClose.setOnClickListener(View.OnClickListener {
            removeItem(getItem(pos))
            if (listener != null) {
                listener!!.onItemClick(binding.rlClose, getItem(pos))
            }
        })
        binding.rlAdd.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.onItemClick(binding.rlAdd, getItem(pos))
            }
        })
        binding.ivContent.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.onItemClick(binding.ivContent, getItem(pos))
            }
        })
        // Type "2" cells show the picture and its close button. Any other type shows only the add
        // button.
        if (getItem(pos)!!.type == "2") {
            //加载图片
            binding.ivContent.visibility = View.VISIBLE
            binding.rlClose.visibility = View.VISIBLE
            binding.rlAdd.visibility = View.GONE
            // Glide shows errorImageRes when loading fails, or the built-in error drawable when it
            // is -1.
            if (errorImageRes != -1) {
                val options = RequestOptions()
                    .error(errorImageRes)
                Glide.with(context).load(getItem(pos)!!.imgUrl).apply(options)
                    .into(binding.ivContent)
            } else {
                val options = RequestOptions()
                    .error(R.drawable.iv_add_err)
                Glide.with(context).load(getItem(pos)!!.imgUrl).apply(options)
                    .into(binding.ivContent)
            }
        } else {
            //显示添加图片按钮，隐藏图片
            binding.ivContent.visibility = View.GONE
            binding.rlAdd.visibility = View.VISIBLE
            binding.rlClose.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemAddImagesBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_add_images,
                parent, false
            )!!
        // Every cell is itemWidth square, with 5dp converted to pixels on all sides.
        val relativeParams = RelativeLayout.LayoutParams(itemWidth, itemWidth)
        relativeParams.setMargins(
            dpToPx(context, 5),
            dpToPx(context, 5),
            dpToPx(context, 5),
            dpToPx(context, 5)
        )
        binding.root.layoutParams = relativeParams
        val addImagesViewHolder =
            AddImagesViewHolder(binding.root)
        // The binding is kept on the holder so onBindViewHolder can reach the views without
        // looking them up again.
        addImagesViewHolder.binding = binding
        return addImagesViewHolder
    }

    override fun getItemCount(): Int {
        return images.size
    }

    fun setOnAddListener(onAddListener: OnAddClickListener) {
        listener = onAddListener
    }

    //点击添加监听
    interface OnAddClickListener {
        fun onItemClick(
            view: View?,
            info: AddImagesInfo?
        )
    }

    /**
     * Constructor values replace the field defaults (5 columns, 9 images, -1 resources).
     */
    init {
        this.columns = columns
        this.addBackgroundRes = addBackgroundRes
        this.closeBackgroundRes = closeBackgroundRes
        this.errorImageRes = errorImageRes
        this.maxImages = maxImages
        context = mContext
    }
}
