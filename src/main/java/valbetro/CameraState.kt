package valbetro

import app.valbetro.CameraMsg
import com.valnetec.cooking.R

/**
 * States of the camera screen: the pop-up title, the button text and the messages one of which
 * is shown at random (each text has a first and a second line).
 */
enum class CameraState(val title: Int, val buttonText: Int, val messages: List<CameraMsg>) {
    PERMISSION(
        R.string.camera_permission_title, R.string.camera_permission_button,
        listOf(CameraMsg("Your camera is off\nAllow it to earn coins", R.drawable.ic_flash_off, R.color.grey))
    ),
    CAPTURE(
        R.string.camera_capture_title, R.string.camera_capture_button,
        listOf(CameraMsg("Cook a recipe\nPhotograph it for coins", R.drawable.ic_coco_chef, R.color.primary))
    ),
    QUEST(R.string.camera_quest_title, R.string.camera_quest_button, emptyList())
}
