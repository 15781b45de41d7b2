/*
 * Explains which storage and audio permissions are needed for setting a ringtone, on top of a
 * Hilt-injected base dialog. create stores two values in the arguments bundle. setup reads them
 * back and picks the first and second titles and descriptions from the missing permissions, the
 * Android version and the ring type. It then sets the button labels and hands over to the base
 * setup. The dialog id depends on whether the dialog was opened to reset the default ring.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Build
import android.os.Bundle
import app.common.AppUtils
import com.tormevel.best.ringtones2017.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogPermissionConfirm : Hilt_DialogPermissionConfirm() {

    companion object {

        private val TAG = DialogPermissionConfirm::class.java.simpleName
        const val KEY_RESET_DEFAULT_RING = "KeyResetDefaultRing"
        const val KEY_TYPE_RING = "KeyTypeRing"
        /**
         * Factory for constructing bundles for this fragment.
         */
        fun create(resetDefaultRing: Boolean, typeRing: Int): DialogPermissionConfirm {
            val fragment = DialogPermissionConfirm()
            val args = Bundle()
            args.putBoolean(KEY_RESET_DEFAULT_RING, resetDefaultRing)
            args.putInt(KEY_TYPE_RING, typeRing)
            fragment.arguments = args

            return fragment
        }

        @JvmStatic
        fun newInstance(resetDefaultRing: Boolean, typeRing: Int) = create(resetDefaultRing, typeRing)
    }

    private var isShowForResetRing = false
    /**
     * -1 remains when no type was passed, and it matches none of the branches that test for 3.
     */
    private var mTypeRing: Int = -1


    /**
     * isShowForResetRing is read from the arguments only in setup, so before setup runs this
     * returns 1001.
     */
    override fun dialogId(): Int {
        return if (isShowForResetRing) 1005 else 1001
    }

    override fun getFirstMessageId(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return R.string.message_first_permission_write_storage_android_q
        return R.string.message_first_permission_write_storage
    }

    /**
     * Returns the same Android Q string on every API level.
     */
    override fun getSecondMessageId(): Int {
        return R.string.message_first_permission_write_storage_android_q
    }


    override fun setup() {
        // Missing keys leave the defaults in place: false and -1.
        if (requireArguments().containsKey(KEY_RESET_DEFAULT_RING)) {
            isShowForResetRing = requireArguments().getBoolean(KEY_RESET_DEFAULT_RING)
        }

        if (requireArguments().containsKey(KEY_TYPE_RING)) {
            mTypeRing = requireArguments().getInt(KEY_TYPE_RING)
        }

        // For example, type 3 on API 28 with neither permission granted gets the read-audio second
        // title with message_first_desc_permission_read_audio, and the storage first title with
        // desc_first_permission_write_media.
        if (mTypeRing == 3) {
            if (!AppUtils.hasAudioPermissions(requireContext())) {
                setTitleSecond(R.string.message_second_permission_read_audio)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setDescSecond(R.string.desc_second_permission_read_audio)
                } else {
                    setDescSecond(R.string.message_first_desc_permission_read_audio)
                }
            }
        }

        if (!AppUtils.hasWriteStoragePermissions(requireContext())) {
            // The Android version is checked before the ring type, so on Q and above, type 3 gets
            // the same first texts as every other type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setTitleFirst(R.string.message_first_title_permission_write_storage_android_q)
                setDescFirst(R.string.desc_first_permission_write_storage_android_q)
            } else if (mTypeRing == 3) {
                setTitleFirst(R.string.message_first_title_permission_write_storage)
                setDescFirst(R.string.desc_first_permission_write_media)
            } else {
                setTitleFirst(R.string.message_first_title_permission_write_storage)
                setDescFirst(R.string.desc_first_permission_write_storage)
            }
        }
        setTextBtnYes(R.string.confirm)
        setTextBtnNo(R.string.cancel)
        super.setup()
    }
}
