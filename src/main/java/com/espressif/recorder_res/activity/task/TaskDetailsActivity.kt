package com.espressif.recorder_res.activity.task

import androidx.viewbinding.ViewBinding
import com.espressif.recorder_res.activity.BaseActivity
import com.espressif.recorder_res.databinding.TaskDetailsActivityBinding

/**
 * Details of one task, started for a result with extras "task_id" (Int) and "has_board" (Boolean).
 */
class TaskDetailsActivity : BaseActivity() {

    private lateinit var mBinding: TaskDetailsActivityBinding

    override fun initBinding(): ViewBinding {
        mBinding = TaskDetailsActivityBinding.inflate(layoutInflater)
        return mBinding
    }
}
