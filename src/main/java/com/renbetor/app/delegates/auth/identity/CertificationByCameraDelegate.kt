/*
 * Shows an identity-authentication screen whose commit button asks for runtime permissions and,
 * once they are granted, opens LiveCameraFragment on the host activity. The view binding is
 * created in setLayout, used in onActivityCreated to wire the title bar and buttons, and cleared
 * in onDestroyView.
 */
package com.renbetor.app.delegates.auth.identity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renbetor.app.databinding.FragmentAuthIdentityByCameraBinding
import com.renbetor.app.delegates.base.LeftDelegate
import com.yanzhenjie.permission.AndPermission

class CertificationByCameraDelegate : LeftDelegate() {
    var _binding: FragmentAuthIdentityByCameraBinding? = null
    /**
     * Non-null access to _binding. It throws if read before setLayout or after onDestroyView
     * clears it.
     */
    private val mBinding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance() : CertificationByCameraDelegate{
            return CertificationByCameraDelegate()
        }
    }

    override fun setLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentAuthIdentityByCameraBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onBindView(savedInstanceState: Bundle?, rootView: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.titlebar.tvTitle.setText("Authentication")
        mBinding.titlebar.ivBack.setOnClickListener {
            _mActivity.onBackPressed()
        }
        mBinding.btnCommit.setOnClickListener {
            // request permissions before opening the camera page
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(android.Manifest.permission.CAMERA)
                }else{
                   arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE ,android.Manifest.permission.CAMERA)
                }

            AndPermission.with(_mActivity)
                .runtime()
                .permission(
                    permissions
                )
                .onGranted { _: List<String> ->
                    // Permissions granted.
                    _mActivity.start(LiveCameraFragment())
                }
                .start()
        }
    }
}
