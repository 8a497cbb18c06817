package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import listeners.OtpListener;
import otp.OtpExtractor;

/**
 * Receives the SMS that Play services' SMS Retriever matched to this app and hands its code to
 * the registered listener. The screens register it for SmsRetriever.SMS_RETRIEVED_ACTION with
 * SmsRetriever.SEND_PERMISSION.
 */
public class SmsReceiver extends BroadcastReceiver {

    private OtpListener listener;

    public void register(OtpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout (no SMS within five minutes) or any other status delivers nothing.
        if (!(status instanceof Status) || ((Status) status).getStatusCode() != CommonStatusCodes.SUCCESS) return;
        String otp = OtpExtractor.extractOtp(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        if (otp != null && listener != null) {
            listener.onOtpReceived(otp);
        }
    }
}
