/*
 * Shows a full-screen panel of five SeekBars, each bound to one AudioManager stream, plus two
 * buttons that open the system ringtone picker. onCreate requests the window features before
 * setContentView, as the framework requires. findView then looks up the views and seeds each bar
 * from its stream's current and maximum volume, and eventHandling wires up the buttons.
 * onActivityResult stores the picked tone as the device default, choosing the tone type from the
 * request code the button used.
 */
package com.quamevan.volumecontrolpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class MainActivity extends Activity {
	Context context;
	AudioManager audioManager;
	SeekBar music, ringer, voiceCall, system, alaram;
	Button ringModeList,alaramList;
	int maxMusic, maxAlaram, maxRinger, maxVoiceCall, maxSystem;
	RingtoneManager ringtoneMgr;

	enum AudioType {
		MUSIC, ALARAM, RINGER, VOICECALL, SYSTEM
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//To hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//To hide notification bar
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.volume_control);
		findView();
		eventHandling();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK only shows a toast and changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

			// A null URI leaves the default unchanged and only shows a toast.
			if (uri != null) {
				// The request code picks the default type: 1 is ringtone, 2 is alarm and 3 is
				// notification; any other code with a URI does nothing.
				switch (requestCode) {
				
				case 1: /* Ringtone request code value */
					RingtoneManager.setActualDefaultRingtoneUri(this,
							RingtoneManager.TYPE_RINGTONE, uri);
					Toast.makeText(this, "RingTone Selected",
							Toast.LENGTH_LONG).show();
					break;
				
				case 2: /* Alarm request code value */
					RingtoneManager.setActualDefaultRingtoneUri(this,
							RingtoneManager.TYPE_ALARM, uri);
					Toast.makeText(this, "Alaram Selected",
							Toast.LENGTH_LONG).show();
					break;

				case 3: /* Notification request code value */
					RingtoneManager.setActualDefaultRingtoneUri(this,
							RingtoneManager.TYPE_NOTIFICATION, uri);
					Toast.makeText(this, "Notification Selected",
							Toast.LENGTH_LONG).show();
					break;
				}
			} else {
				Toast.makeText(this, "Uri is Nulll", Toast.LENGTH_LONG).show();
			}
		}//End of if
		else {
			Toast.makeText(this, "Result Code is Canceled", Toast.LENGTH_LONG)
					.show();
		}
	}//End of method

	private void eventHandling() {
		ringModeList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Opens the system picker for ringtones with no current selection marked; the
				// result comes back to onActivityResult with request code 1.
				Intent intent0 = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				intent0.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,RingtoneManager.TYPE_RINGTONE);
				intent0.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Alert Tone");
				intent0.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,(Uri) null);
				startActivityForResult(intent0, 1);

			}
		});

		alaramList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// The same picker for alarm tones, answered with request code 2.
				Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,RingtoneManager.TYPE_ALARM);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,"Alaram Tone");
				intent.putExtra( RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,(Uri) null);
				startActivityForResult(intent, 2);

			}
		});// End of Event
	}// End of eventHandling method

	/**
	 * Gets the audio service before any setMinMax call, because setMinMax reads and writes volumes
	 * through it.
	 */
	private void findView() {
		context = this;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		music = (SeekBar) findViewById(R.id.music);
		alaram = (SeekBar) findViewById(R.id.alaram);
		ringer = (SeekBar) findViewById(R.id.ringer);
		voiceCall = (SeekBar) findViewById(R.id.voiceCall);
		system = (SeekBar) findViewById(R.id.system);

		ringModeList = (Button) findViewById(R.id.spinRinger);
		alaramList = (Button) findViewById(R.id.spinAlaram);

		ringtoneMgr = new RingtoneManager(context);

		maxMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		maxAlaram = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		maxRinger = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		maxVoiceCall = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		maxSystem = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);

		setMinMax(music, AudioManager.STREAM_MUSIC);
		setMinMax(alaram, AudioManager.STREAM_ALARM);
		setMinMax(ringer, AudioManager.STREAM_RING);
		setMinMax(voiceCall, AudioManager.STREAM_VOICE_CALL);
		setMinMax(system, AudioManager.STREAM_SYSTEM);

	}// End of findView method

	/**
	 * Progress is set before the listener is attached, so the initial value neither writes back to
	 * the stream nor fills the level label; the labels change only on the first change after that.
	 */
	private void setMinMax(final SeekBar bar, final int streamType) {

		bar.setProgress(audioManager.getStreamVolume(streamType));
		bar.setMax(audioManager.getStreamMaxVolume(streamType));
		final int max = audioManager.getStreamMaxVolume(streamType);
		bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Every progress change, whether from the user or from code, sets the
						// stream volume because fromUser is not checked; FLAG_PLAY_SOUND plays a
						// sample at the new level.
						audioManager.setStreamVolume(streamType, progress,
								AudioManager.FLAG_PLAY_SOUND);

						// The label reads progress/max, for example 7/15 for music at level 7 of
						// 15; the text view is looked up again on each change.
						switch (streamType) {
						case AudioManager.STREAM_MUSIC:
							TextView music = (TextView) findViewById(R.id.music_text);
							music.setText(progress + "/" + max);
							break;

						case AudioManager.STREAM_ALARM:
							TextView alaram = (TextView) findViewById(R.id.alaram_text);
							alaram.setText(progress + "/" + max);
							break;

						case AudioManager.STREAM_RING:
							TextView ringer = (TextView) findViewById(R.id.ringer_text);
							ringer.setText(progress + "/" + max);
							break;

						case AudioManager.STREAM_VOICE_CALL:
							TextView voice = (TextView) findViewById(R.id.voice_call_text);
							voice.setText(progress + "/" + max);
							break;

						case AudioManager.STREAM_SYSTEM:
							TextView system = (TextView) findViewById(R.id.system_text);
							system.setText(progress + "/" + max);
						}
						Log.v("audioManager Streams", "StreamType " + streamType
								+ " maxval " + max + "  Progress " + progress);
					}
				});

	}// End of setMinMax
}// End of class
