/*
 * Exposes the platform MeasurementManager's callback methods as suspend functions. Each call
 * suspends on a cancellable coroutine and hands the manager two things: an executor that runs the
 * callback directly on the thread that delivers it, and an OutcomeReceiver built from the
 * continuation. The coroutine then resumes with the result or throws the reported error. The
 * status call returns its Int, while the registration calls discard their result and only signal
 * completion or failure.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest as DeletionRequestParams
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRequest
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {

    abstract suspend fun getStatus(): Int

    abstract suspend fun registerSource(
        attributionSourceUri: Uri,
        inputEvent: InputEvent?,
    )

    abstract suspend fun registerTrigger(triggerUri: Uri)

    /**
     * Lint's API-level checks are suppressed, and no version check is made before using
     * MeasurementManager.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class SystemMeasurementApi(
        context: Context,
    ) : MeasurementApi() {
        // The !! makes construction throw NullPointerException when getSystemService returns no
        // manager.
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)!!

        override suspend fun getStatus(): Int {
            return suspendCancellableCoroutine {
                measurementManager.getMeasurementApiStatus(
                    Runnable::run,
                    it.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerSource(
            attributionSourceUri: Uri,
            inputEvent: InputEvent?,
        ) {
            // Any is the continuation type because the result is discarded; a null inputEvent is
            // passed through unchanged.
            suspendCancellableCoroutine<Any> {
                measurementManager.registerSource(
                    attributionSourceUri,
                    inputEvent,
                    Runnable::run,
                    it.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(triggerUri: Uri) {
            suspendCancellableCoroutine<Any> {
                measurementManager.registerTrigger(
                    triggerUri,
                    Runnable::run,
                    it.asOutcomeReceiver()
                )
            }
        }

        // Always fails with a NullPointerException.
        suspend fun registerWebSource(
            request: WebSourceRequest,
        ) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // Always fails with a NullPointerException.
        suspend fun registerWebTrigger(
            request: WebTriggerRequest,
        ) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // Always fails with a NullPointerException.
        suspend fun deleteRegistrations(
            request: DeletionRequestParams,
        ) {
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }
    }
}
