/*
 * Screen for editing a dating nickname. It pre-fills the input from the "name" intent extra and
 * lists the suggestions from the "list" extra. Picking a suggestion copies it into the input, and
 * a text watcher re-checks the length on every edit to set nameValid and enable or disable save.
 * Saving sends the text through UserService.updateNickname, and NameUpdateCallback posts a
 * UserInfoEvent with the new nickname to the app bus and then closes the activity. A back press
 * with a valid name asks whether to save first.
 */
package com.pelmevex.app251437.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import api.UserService
import callback.BaseHttpCallback
import com.pelmevex.app251437.MyApplication
import com.pelmevex.app251437.R
import com.pelmevex.app251437.activity.adapter.EditDatingNameAdapter
import com.pelmevex.app251437.databinding.ActivityEditDatingnameBinding
import com.pelmevex.app251437.entity.my.BasicInfoEntity
import com.pelmevex.app251437.wedgit.AutoLineFeedLayoutManager
import com.pelmevex.app251437.base.BaseActivity
import com.pelmevex.app251437.entity.BaseResponseEntity
import com.pelmevex.app251437.util.ScreenUtil
import com.pelmevex.app251437.wedgit.ConfirmDialog2
import event.UserInfoEvent
import http.HttpClient
import retrofit2.Call

class EditDatingNameActivity : BaseActivity() {
    // The binding's static inflater is looked up by name
    private val binding by lazy {
        (ActivityEditDatingnameBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityEditDatingnameBinding).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    /**
     * Assigned in initAfterCreate; nothing may touch it before that runs.
     */
    private lateinit var mAdapter: EditDatingNameAdapter
    /**
     * True only while the input holds 2 to 12 characters. It decides whether a back press asks to
     * save.
     */
    private var nameValid = false

    override fun initAfterCreate(savedInstanceState: Bundle?) {
        // This runs before the watcher is attached, so the pre-filled name is not checked:
        // nameValid stays false and the save button keeps its layout state until the first edit.
        binding.nameInput.setText(intent?.getStringExtra("name") ?: "")
        binding.nameRecyclerView.layoutManager = AutoLineFeedLayoutManager()
        mAdapter = EditDatingNameAdapter(this) {
            // This value lasts only a moment. The setText below fires afterTextChanged, which sets
            // nameValid again from the suggestion's length.
            nameValid = true
            binding.nameInput.setText(it)
        }
        binding.nameRecyclerView.adapter = mAdapter
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Length counts characters of the Editable. For example, one character gives the
                // low_limit toast and 13 gives most_limit, and a toast appears on each such
                // keystroke.
                if (text.isNullOrEmpty()) {
                    nameValid = false
                    binding.nameInput.hint = resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                } else if (text.length < 2) {
                    nameValid = false
                    Toast.makeText(
                        mContext,
                        resources.getString(R.string.low_limit),
                        Toast.LENGTH_SHORT
                    ).show()
                    canEnabled(false)
                } else if (text.length > 12) {
                    nameValid = false
                    Toast.makeText(
                        mContext,
                        resources.getString(R.string.most_limit),
                        Toast.LENGTH_SHORT
                    ).show()
                    canEnabled(false)
                } else {
                    nameValid = true
                    canEnabled(true)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.saveButton.setOnClickListener { updateName() }
        binding.copyButton.setOnClickListener {
            val cbm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Concatenating with "" turns the Editable into a String for the clip.
            cbm.setPrimaryClip(ClipData.newPlainText("username", "" + binding.nameInput.text))
            Toast.makeText(
                mContext,
                resources.getString(R.string.dating_nickname_copy),
                Toast.LENGTH_SHORT
            ).show()
        }

        intent?.getStringArrayListExtra("list")?.let {
            mAdapter.setData(it)
        }
    }

    override fun onBackPressed() {
        // With an invalid or empty name, the screen closes at once and the server is never called.
        if (nameValid) {
            val dialog = ConfirmDialog2(this)
            dialog.showDialog(
                resources.getString(R.string.dialog_nearby_hint_hint),
                resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            dialog.getConfirmButton().setOnClickListener {
                dialog.dismiss()
                // The dialog is dismissed before the update starts. The activity closes only when
                // the callback reports success.
                updateName()
            }

            dialog.getCancelButton().setOnClickListener {
                dialog.dismiss()
                finish()
            }
        } else {
            finish()
        }
    }

    override fun initWindow() {
    }

    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.saveButton.isEnabled = true
            // The disabled state uses the same gray with an added alpha byte.
            binding.saveButton.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.saveButton.isEnabled = false
            binding.saveButton.setTextColor(Color.parseColor("#80666666"))
        }
    }

    fun updateName() {
        // A second tap in quick succession is dropped.
        if (ScreenUtil.isDoubleClick()) {
            return
        }
        // The text is not checked again here, so a save from the back dialog sends whatever the
        // input holds.
        val nickname = binding.nameInput.text.toString()

        // If updateNickname returns null, no request is queued.
        HttpClient.getInstance().create(UserService::class.java).updateNickname(nickname)?.enqueue(
            NameUpdateCallback(
                nickname,
                this@EditDatingNameActivity
            )
        )
    }

    class NameUpdateCallback(
        private val nickname: String,
        private val activity: EditDatingNameActivity
    ) : BaseHttpCallback<BaseResponseEntity<Any>>() {

        override fun onSuc(response: BaseResponseEntity<Any>?) {
            val event = UserInfoEvent()
            event.setType(23)
            // A fresh event may carry no BasicInfoEntity, so one is created before the nickname is
            // set.
            if (event.getBasicInfo() == null) {
                event.setBasicInfo(BasicInfoEntity())
            }
            event.getBasicInfo().nickname = nickname
            MyApplication.getBus().post(event)
            // The bus event is posted before finishing, so listeners receive the new nickname even
            // though this screen closes.
            activity.finish()
        }

        override fun onFail(call: Call<BaseResponseEntity<Any>?>?, t: Throwable?, httpCode: Int) {

        }

        override fun onOtherRet(returned: BaseResponseEntity<Any>?, ret: Int) {

        }

        override fun onAfter() {
            activity.mLoadingView.dismissLoadingView()
        }
    }
}
