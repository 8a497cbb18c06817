package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.evberen.ott.OTTApplication;

import listener.SmsListener;

/**
 * Reads incoming SMS (RECEIVE_SMS/READ_SMS granted) and passes the text of those from the OTP
 * senders to a listener.
 */
public final class SmsRetriever {

    private static SmsListener listener;
    private static String[] senders;
    private static BroadcastReceiver receiver;

    private SmsRetriever() {
    }

    /**
     * The receiver is registered on the application context once; a later call only replaces the
     * listener and the senders. A sender matches when the originating address contains one of the
     * given names, ignoring case; null senders accept every SMS.
     */
    public static synchronized void startListening(SmsListener smsListener, String[] smsSenders) {
        listener = smsListener;
        senders = smsSenders;
        if (receiver != null) return;
        Context context = OTTApplication.getAppContext();
        if (context == null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (messages == null || messages.length == 0 || messages[0] == null) return;
                String address = messages[0].getDisplayOriginatingAddress();
                // A long SMS arrives in parts; the parts are joined into one text.
                StringBuilder body = new StringBuilder();
                for (SmsMessage message : messages) {
                    if (message != null && message.getMessageBody() != null) body.append(message.getMessageBody());
                }
                SmsListener current;
                synchronized (SmsRetriever.class) {
                    if (!fromSender(address)) return;
                    current = listener;
                }
                if (current != null) current.onSmsReceived(body.toString());
            }
        };
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static boolean fromSender(String address) {
        if (senders == null) return true;
        if (address == null) return false;
        for (String sender : senders) {
            if (sender != null && address.toLowerCase().contains(sender.trim().toLowerCase())) return true;
        }
        return false;
    }
}
