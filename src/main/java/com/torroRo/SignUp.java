/*
 * Runs the registration screen. onCreate binds the views through init and sets one click handler,
 * which closes the screen, fetches weight classes, or checks and submits the form. Tapping the
 * weight field starts the weightList task, whose result is shown in a single-choice dialog that
 * writes the pick back into the field and into the static vweight index. Tapping sign up runs
 * checkValidation, which copies the field texts into the activity's string fields. The
 * Registeration task then reads those same fields in the background, so checking must run first.
 */
package com.torroRo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUp extends Activity implements OnClickListener {

	EditText etFirstName, etLastName, etEmail, etPassword, etVerifyPassword,
			etmyWrestlerName, etZip, etDay, etMonth, etYear, etUserName;
	TextView title, etweight, dob;
	/**
	 * Static, so the last picked weight index outlives this activity and preselects that row the
	 * next time the dialog opens on any SignUp instance.
	 */
	static int vweight = 0;
	Button signup;
	SignUp signUp;
	String firstname, lastname, zip, email, password, verifypassword,
			mywrestlername, username, address;
	int selectedYear, year;
	ProgressDialog mprogressDialogue;
	RelativeLayout backlayout;
	ImageButton backbutton;
	Typeface tf;
	/**
	 * Captured once when the class loads, then overwritten by mDateSetListener, so the date picker
	 * reopens on the last chosen date rather than on today.
	 */
	static Calendar today = Calendar.getInstance();
	static int mYear = today.get(Calendar.YEAR);
	static int mMonth = today.get(Calendar.MONTH);
	static int mDay = today.get(Calendar.DAY_OF_MONTH);

	/**
	 * Filled by weightList from the server reply and handed to showdropDown; it stays null until a
	 * weight request has been parsed.
	 */
	String weightArray[];
	String yearArray[];

	Calendar calendar = Calendar.getInstance();
	/**
	 * Rejects a whole typed or pasted chunk if any character in it is not a letter or digit:
	 * returning "" drops the chunk, while returning null keeps it as typed. Typing "ab1" is kept,
	 * but pasting "ab-1" inserts nothing.
	 */
	InputFilter alphaNumericFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			CharSequence s = null;

			for (int i = start; i < end; i++) {
				if (!Character.isLetterOrDigit(source.charAt(i)))
					return s = "";

			}
			return s;
		}
	};

	/**
	 * Same rule as alphaNumericFilter: one non-alphanumeric character in the incoming range
	 * discards the entire range.
	 */
	InputFilter filter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			CharSequence s = null;

			for (int i = start; i < end; i++) {
				if (!Character.isLetterOrDigit(source.charAt(i)))
					return s = "";

			}

			return s;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sign_up);
		// init must run before the listener and typeface calls below, since it is what assigns the
		// view fields they use.
		init();
		year = calendar.get(Calendar.YEAR);
		etweight.setOnClickListener(this);
		signup.setOnClickListener(this);
		backlayout.setOnClickListener(this);

		title.setTypeface(tf);
		etweight.setTypeface(tf);
		etFirstName.setTypeface(tf);
		etLastName.setTypeface(tf);
		etEmail.setTypeface(tf);
		etPassword.setTypeface(tf);
		etVerifyPassword.setTypeface(tf);
		etmyWrestlerName.setTypeface(tf);
		signup.setTypeface(tf);
	}

	void init() {
		signUp = this;
		etweight = (TextView) findViewById(R.id.etweight);
		etFirstName = (EditText) findViewById(R.id.etfirstname);
		etLastName = (EditText) findViewById(R.id.etlastname);
		etEmail = (EditText) findViewById(R.id.etemail);
		etPassword = (EditText) findViewById(R.id.etpassword);
		etVerifyPassword = (EditText) findViewById(R.id.etvarifypassword);
		etmyWrestlerName = (EditText) findViewById(R.id.etwrestlername);
		signup = (Button) findViewById(R.id.etsignup);
		backbutton = (ImageButton) findViewById(R.id.backbutton);
		mprogressDialogue = new ProgressDialog(this);
		backlayout = (RelativeLayout) findViewById(R.id.backlayout);
		title = (TextView) findViewById(R.id.title);
		dob = (TextView) findViewById(R.id.dob);

		tf = Typeface.createFromAsset(getAssets(), "Hero.otf");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backlayout:
			finish();
			break;
		case R.id.etweight:
			// Called both before and after starting the request, so the keyboard stays hidden
			// while the weight dialog comes up.
			hideKeyboard();
			if (Links.hasConnection(this)) {
				new weightList().execute();
			} else {
				Links.displayAlert("Please enable your internet.", this);
			}

			hideKeyboard();

			break;

		case R.id.etsignup:
			// The network check only happens after the form passes, so a user offline with bad
			// input sees the form warning first.
			if (checkValidation()) {
				if (Links.hasConnection(signUp)) {

					new Registeration().execute();

				} else {
					Links.displayAlert("Internet not available.", signUp);
				}
			}
			break;
		}
	}

	/**
	 * Preselects row vweight. The chosen text is copied to etweight only when the title is exactly
	 * "Select Weight", which is the title weightList passes.
	 */
	void showdropDown(final String title, final CharSequence[] items) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);

		builder.setSingleChoiceItems(items, vweight,

		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				dialog.dismiss();

				if (title.equals("Select Weight")) {

					etweight.setText(items[item]);
					vweight = item;

				}

			}
		});

		AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * Reads all fields into the instance strings, then stops at the first failed rule and shows
	 * its warning. Order: empty required fields, password length, password match, email format,
	 * digits in first name, digits in last name. The verify field is not in the empty check, but
	 * an empty one still fails the match test.
	 */
	boolean checkValidation() {
		firstname = etFirstName.getText().toString();
		lastname = etLastName.getText().toString();
		email = etEmail.getText().toString();
		password = etPassword.getText().toString();
		verifypassword = etVerifyPassword.getText().toString();
		mywrestlername = etmyWrestlerName.getText().toString();
		if (firstname.equals("") || lastname.equals("") || email.equals("")
				|| password.equals("") || mywrestlername.equals("")) {
			Links.displayAlertMessage("Warning", "Please complete all sections.", signUp);
			return false;
		} else {

			// Example: "abc12" has length 5 and is rejected here, while "abc123" passes on to the
			// match check.
			if (password.length() < 6) { // check if password is less than 6
											// charachets
				Links.displayAlertMessage("Warning", "Password should be of atleast 6 character.",
						signUp);
				return false;

			} else if (!password.equals(verifypassword)) { // if password and
															// verify both are
															// not same
				Links.displayAlertMessage("Warning", "Password do not match.", signUp);
				return false;
			} else if (!Links.isEmailValid(signUp, email)) {
				Links.displayAlertMessage("Warning", "Please enter a valid email address.",
						signUp);
				return false;

			} else if (firstname.matches(".*\\d.*")) {
				Links.displayAlertMessage("Warning", "Please enter valid first name.", signUp);
				return false;
			} else if (lastname.matches(".*\\d.*")) {
				Links.displayAlertMessage("Warning", "Please enter valid last name.", signUp);
				return false;
			}
		}

		return true;
	}

	/**
	 * Opens on the static mYear/mMonth/mDay, and the max date of now blocks choosing a future
	 * birth date.
	 */
	void showDatePicker() {
		DatePickerDialog dialog = new DatePickerDialog(signUp,
				new mDateSetListener(), mYear, mMonth, mDay);
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		dialog.show();

	}

	/**
	 * Only stores the picked date in the static fields; it does not update any view.
	 */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
		}
	}

	public void hideKeyboard() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * error stays -1 if the call or parsing fails, and then the generic alert shows.
	 * 0 means success; 1 shows the server's message.
	 */
	class Registeration extends AsyncTask<Void, Void, Void> {

		String url, response;
		/**
		 * Stays "error" unless the reply holds response.message. If "error" parses as 1 but that
		 * message is absent, the alert shows this default text.
		 */
		String message = "error";
		int error = -1;

		protected void onPreExecute() {
			super.onPreExecute();
			mprogressDialogue.setMessage("Please wait...");
			mprogressDialogue.show();
		};

		@Override
		protected Void doInBackground(Void... arg0) {
			// Builds the request from the fields set by checkValidation; address, DOB and zip are
			// always sent as "N/A", and weight is whatever text the weight field shows.
			url = Links.URL + "register";
			JSONObject json = new JSONObject();
			try {
				json.put("firstName", firstname);
				json.put("lastName", lastname);
				json.put("userName", mywrestlername);
				json.put("email", email);
				json.put("password", password);
				json.put("address", "N/A");
				json.put("DOB", "N/A");
				json.put("weight", etweight.getText().toString());
				json.put("zip", "N/A");
				try {
					response = Webservices.ApiCall(url, json, signUp);
					Log.d("response: ", response);
					JSONObject jsonresponse = new JSONObject(response);
					// error is read before message, so a reply with a valid "error" but no nested
					// message still leaves error set.
					error = jsonresponse.getInt("error");
					message = jsonresponse.getJSONObject("response").getString(
							"message");
					Log.d("error: ", "" + error);
					Log.d("message: ", "" + message);
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (JSONException e) {

				e.printStackTrace();
				mprogressDialogue.dismiss();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread. 0 registers the name in Links, stores the first name under
			// "firstname", and opens LoginScreen; 1 shows the server's message; anything else,
			// including the untouched -1, shows a generic alert.
			mprogressDialogue.dismiss();
			if (error == 0) {
				Links.displayToast(
						"Registration complete! We have sent you an email. Please verify your email address to continue.",
						signUp);
				Links.wrestleName = mywrestlername;
				Links.playerName = mywrestlername;
				// NEW_TASK with CLEAR_TASK removes this screen and everything under it, so Back
				// from LoginScreen cannot return to the form.
				startActivity(new Intent(signUp,
						LoginScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK));

				SharedPreferencesHandler.setStringValues(SignUp.this, "firstname", firstname);

			} else if (error == 1) {

				Links.displayAlert(message, signUp);
			} else
				Links.displayAlert("Server not responding.", signUp);
		}
	}

	/**
	 * Posts an empty JSON body to the weightlist endpoint and turns the reply's "weight" array
	 * into weightArray for the selection dialog.
	 */
	class weightList extends AsyncTask<Void, Void, Void> {
		String url, response;
		String message = "error";
		int error = -1;

		protected void onPreExecute() {
			super.onPreExecute();
			mprogressDialogue.setMessage("Please wait...");
			mprogressDialogue.show();
		};

		@Override
		protected Void doInBackground(Void... arg0) {
			url = Links.URL + "weightlist";
			JSONObject json = new JSONObject();
			try {
				Log.d("json: ", "" + json);
				try {
					response = Webservices.ApiCall(url, json, signUp);
					Log.d("response: ", response);
					JSONObject jsonresponse = new JSONObject(response);
					error = jsonresponse.getInt("error");
					JSONArray getWeightArray = jsonresponse
							.getJSONArray("weight");
					Log.d("size of weight array is", "" + getWeightArray.length());
					// Sized to the array's length and filled in order, so the dialog rows match
					// the server order; a reply of three weights gives rows 0 to 2.
					weightArray = new String[getWeightArray.length()];
					for (int i = 0; i < getWeightArray.length(); i++) {
						weightArray[i] = getWeightArray.getString(i);
					}

					Log.d("error: ", "" + error);
					Log.d("message: ", "" + message);
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (JSONException e) {

				e.printStackTrace();
				mprogressDialogue.dismiss();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mprogressDialogue.dismiss();
			// The dialog opens only when the reply's error is 0; a failed call leaves error at -1
			// and shows the generic alert.
			if (error == 0) {

				showdropDown("Select Weight", weightArray);
			} else
				Links.displayAlert("Server not responding.", signUp);
		}
	}
	
}
