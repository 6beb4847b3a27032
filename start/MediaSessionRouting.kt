/*
 * Two Robolectric shadows route transport controls to media sessions. RoutedMediaSession adds each
 * constructed MediaSession to a shared companion list. RoutedTransportControls turns play, pause
 * and stop on a controller into the matching message of the session's private callback handler. It
 * posts that message, by reflection, to the newest listed session whose token equals the
 * controller's.
 */
package start

import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.os.Bundle
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaSession

/**
 * The device's media session service, which Robolectric leaves out: a session's controller hands
 * play, pause and stop to that session's callback, on the session's handler. Registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(MediaSession::class)
class RoutedMediaSession : ShadowMediaSession() {

    /**
     * Robolectric injects the real MediaSession this shadow belongs to.
     */
    @RealObject
    private lateinit var session: MediaSession

    override fun __constructor__(context: Context, tag: String) {
        super.__constructor__(context, tag)
        // Added after super so the session is fully constructed before the controls can look it
        // up.
        sessions.add(session)
    }

    companion object {
        /**
         * Shared by every session and every test in the JVM; it only grows.
         */
        val sessions = mutableListOf<MediaSession>()
    }
}

@Implements(MediaController.TransportControls::class)
class RoutedTransportControls {

    @RealObject
    private lateinit var controls: MediaController.TransportControls

    @Implementation
    fun play() = send("MSG_PLAY")

    @Implementation
    fun pause() = send("MSG_PAUSE")

    @Implementation
    fun stop() = send("MSG_STOP")

    private fun send(message: String) {
        // this$0 is the enclosing MediaController of the inner TransportControls, reached through
        // reflection.
        val controller = controls.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(controls) as MediaController
        // The newest session with the same token wins; with no match the command is dropped.
        val session = RoutedMediaSession.sessions.lastOrNull { it.sessionToken == controller.sessionToken } ?: return
        // Message codes are read from the framework's private handler class by field name, so
        // their values are never copied here.
        val what = Class.forName("android.media.session.MediaSession\$CallbackMessageHandler")
                .getDeclaredField(message).apply { isAccessible = true }.getInt(null)
        // The command is reported as coming from the app itself: its package, pid and uid.
        val caller = RemoteUserInfo(RuntimeEnvironment.getApplication().packageName, Process.myPid(), Process.myUid())
        // postToCallback is private; it hands the message to the session's callback on the
        // session's handler.
        MediaSession::class.java.getDeclaredMethod("postToCallback", RemoteUserInfo::class.java, Int::class.javaPrimitiveType, Any::class.java, Bundle::class.java)
                .apply { isAccessible = true }.invoke(session, caller, what, null, null)
    }
}
