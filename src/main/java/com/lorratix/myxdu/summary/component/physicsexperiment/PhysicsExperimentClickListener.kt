package com.lorratix.myxdu.summary.component.physicsexperiment

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.activity.PhysicsExperimentActivity

class PhysicsExperimentClickListener(private val component: PhysicsExperimentComponent) :
    View.OnClickListener {
    /**
     * Opens the full experiment list from the summary card; the component supplies the Context for
     * the Intent.
     */
    override fun onClick(v: View) {
        val intent = Intent(component.requireContext(), PhysicsExperimentActivity::class.java)
        component.startActivity(intent)
    }

}
