/*
 * Runs a feedback screen where the user types a comment, attaches up to 9 pictures in the
 * addImages view and submits both through Controller.submitFeedback. bindLayout inflates the
 * layout and hooks the add button to ImagePicker. initViews sets up the header, the
 * remaining-characters counter and the submit listener, and it reads binding, so bindLayout must
 * have set it first or the !! throws. onActivityResult turns the picked Media paths into type "2"
 * entries. onClick checks the comment, collects those entries as files and hands them to
 * submitFeedback, which shows loading and reacts to the server code.
 */
package com.syderia.rec.modular.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.easy.component.component.header.EasyHeaderBuilder
import com.easy.component.component.toast.EasyToast
import com.easy.component.network.callback.CallBackWrapper
import com.easy.component.network.exception.ApiException
import com.syderia.rec.R
import com.syderia.rec.base.ReverseTreasureBaseActivity
import com.syderia.rec.basemodel.BaseModel
import com.syderia.rec.controller.Controller
import com.syderia.rec.databinding.ActivityEvaluateBinding
import com.syderia.rec.wiget.pic.AddImagesInfo
import com.syderia.rec.wiget.pic.AddImagesView
import com.wu.media.ImagePicker
import com.wu.media.media.entity.Media
import java.io.File

/** *
 * @Description  意见反馈
 */
class EvaluateActivity : ReverseTreasureBaseActivity(), View.OnClickListener {
    private var headerBuilder: EasyHeaderBuilder? = null
    var binding: ActivityEvaluateBinding? = null

    override fun initData() {

    }

    override fun initListeners() {

    }

    override fun loadData() {

    }

    override fun onRefresh() {

    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setStatusBar(0, false, true)
        headerBuilder = EasyHeaderBuilder(this)
        headerBuilder!!.init()
        headerBuilder!!.setTitle("意见反馈")
        headerBuilder!!.setBackClickListener(View.OnClickListener { finishActivity() })
        // The counter is recomputed after every edit; typing 35 characters shows 165, because the
        // count is 200 minus the current length.
        binding!!.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding!!.tvSurplus.text =
                    "还可以输入" + (200 - editable.toString().length) + "个字"
            }
        })
        binding!!.btnSubmit.setOnClickListener(this)
    }

    override fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate)
        // The 9 used in both callbacks is the total picture limit, and picCount is the number
        // already attached.
        binding!!.addImages.setAddImagesViewListener(
            object : AddImagesView.AddImagesViewListener {
                override fun onCloseClick() {
                    // After a picture is closed the hint is recomputed; with 3 pictures left it
                    // shows 6.
                    binding!!.tvCount.text = "还可以添加" + picCount?.let { 9 - it } + "张"
                }

                override fun onAddClick() {
                    Log.e("asasklams", picCount.toString())
                    // num becomes the free slots; with 4 pictures attached the picker may return
                    // at most 5. When picCount is null, num stays null and no picker is started.
                    var num = picCount
                    if (num != null) {
                        num = 9 - num
                    }
                    if (num != null) {
                        // The last argument to start is the same value that onActivityResult
                        // compares against resultCode to recognise the picker's reply.
                        ImagePicker.Builder()
                            .setSelectGif(true)
                            .maxNum(num)
                            .needCamera(true)
                            .selectMode(100)
                            .builder().start(
                                this@EvaluateActivity, 200,
                                19901026
                            )
                    }
                }

                override fun onImageClick(
                    info: AddImagesInfo?,
                    list: List<AddImagesInfo>?
                ) {
                }
            })
    }

    /**
     * Counts real pictures only: a type "1" entry is the add placeholder and is left out of the
     * count. For example, 4 pictures plus the placeholder give size 5 and a count of 4. The result
     * is null when the view returns no list.
     */
    val picCount: Int?
        get() {
            var hasAddItem = false
            var count: Int? = null
            val list = binding!!.addImages.getList()
            if (list != null) {
                for (info in list) {
                    if (info.type == "1") {
                        hasAddItem = true
                    }
                }
                count = if (hasAddItem) {
                    list.size - 1
                } else {
                    list.size
                }
            }
            return count
        }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's reply is matched on resultCode, not on requestCode 200; any other result is
        // ignored.
        if (resultCode == 19901026) {
            val mediaList = data!!.getParcelableArrayListExtra<Media>(
                "select_result"
            )
            val list = ArrayList<AddImagesInfo>()
            // Each selected file path becomes a type "2" entry, the type onClick later turns into
            // an upload File.
            for (media in mediaList!!) {
                val path = media.path
                list.add(AddImagesInfo(path!!, "2"))
            }
            binding!!.addImages.addImages(list)
            // The hint is refreshed after addImages has taken the new entries, so it reflects the
            // new count.
            binding!!.tvCount.text = "还可以添加" + picCount?.let { 9 - it } + "张"
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_submit) {
            val comment = binding!!.etComment.text.toString()
            // TextUtils.isEmpty already covers the empty string, so a comment of only spaces still
            // passes this check.
            if (TextUtils.isEmpty(comment) || comment == "") {
                EasyToast.showShort(this@EvaluateActivity, "请输入您的反馈意见")
                return
            }
            val pics = ArrayList<File>()
            val list = binding!!.addImages.getList()
            if (list != null) {
                // Only type "2" entries are sent; the add placeholder (type "1") is skipped, and
                // its imgUrl is never read as a path.
                for (info in list) {
                    if (info.type == "2") {
                        pics.add(File(info.imgUrl.toString()))
                    }
                }
            }
            submitFeedback(comment, pics)
        }
    }

    /**
     * Shows the loading view before the call, and each callback path calls dismissLoading, so
     * loading is cleared whichever of onError, onSuccess or onFinish runs. Toasts are posted
     * through runOnUiThread.
     */
    fun submitFeedback(comment: String?, pics: ArrayList<File>) {
        showLoadingCancelable(false)
        Controller.submitFeedback(comment,pics,object : CallBackWrapper<BaseModel>(this@EvaluateActivity) {
            override fun onError(e: ApiException) {
                super.onError(e)
                dismissLoading()
                this@EvaluateActivity.runOnUiThread {
                    EasyToast.showShortResource(
                        this@EvaluateActivity,
                        R.string.network_error
                    )
                }
            }

            override fun onSuccess(resp: BaseModel) {
                super.onSuccess(resp)
                dismissLoading()
                val code = resp.code
                val msg = resp.msg
                // Any code other than 200 shows the server's msg and keeps the screen open so the
                // user can retry. On 200 the msg is shown and the activity finishes.
                if (code != 200) {
                    this@EvaluateActivity.runOnUiThread { EasyToast.showShort(this@EvaluateActivity, msg) }
                } else {
                    this@EvaluateActivity.runOnUiThread { EasyToast.showShort(this@EvaluateActivity, msg) }
                    finishActivity()
                }
            }

            override fun onFinish() {
                super.onFinish()
                dismissLoading()
            }
        })
    }
}
