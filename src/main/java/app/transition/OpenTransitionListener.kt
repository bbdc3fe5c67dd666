package app.transition

import androidx.constraintlayout.motion.widget.MotionLayout
import app.motion.PrivacyTransitionListener
import com.lanletec.free.ganesa.ui.activity.OpenActivity

// the "disagree" path of a source user goes on as "agree" does
class OpenTransitionListener(activity: OpenActivity, motionLayout: MotionLayout) :
    PrivacyTransitionListener(activity, motionLayout)
