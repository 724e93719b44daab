// Stand-in for the Facebook SDK (a sign-in service; Facebook's servers can't be reached here):
// the requests dialog shows the message and a field for friend ids; Send completes with the
// request id and the ids, Cancel with FacebookOperationCanceledException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.Random;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setId(android.R.id.message);
		message.setText(params.getString("message"));
		final EditText friends = new EditText(context);
		friends.setId(android.R.id.edit);
		friends.setHint("Friend ids");
		Button send = new Button(context);
		send.setId(android.R.id.button1);
		send.setText("Send");
		Button cancel = new Button(context);
		cancel.setId(android.R.id.button2);
		cancel.setText("Cancel");
		layout.addView(message);
		layout.addView(friends);
		layout.addView(send);
		layout.addView(cancel);
		setContentView(layout);

		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle values = new Bundle();
				values.putString("request", Long.toString(new Random().nextLong() & Long.MAX_VALUE));
				int i = 0;
				for (String id : friends.getText().toString().split("[,\\s]+")) {
					if (!id.isEmpty()) {
						values.putString("to[" + (i++) + "]", id);
					}
				}
				Log.i("Facebook", "apprequests " + values);
				dismiss();
				// Throws if no listener was set, unlike the SDK, which skips a null listener.
				listener.onComplete(values, null);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.onComplete(null, new FacebookOperationCanceledException("Request cancelled"));
			}
		});
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * The session is ignored here, unlike the SDK, whose builder uses it to authorize the web
		 * dialog.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}
}
