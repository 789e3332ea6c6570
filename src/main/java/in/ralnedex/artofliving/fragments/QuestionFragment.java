/*
 * Collects a name, an optional email and a question, checks them, and posts them as JSON through
 * the shared Volley queue. onCreateView reads a Section from the arguments. That Section supplies
 * the header text, the target URL (getDescription), the api_key (getImage) and the type
 * (getSubtitle), and the send button is wired to SubmitQuestionListener. The name, email and
 * comment fields must be set before validateInput and sendQuestion run, because nothing in this
 * class copies them from the EditTexts. Replies go to CommentPostListener and
 * CommentErrorListener.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.model.Section;
import in.ndtv.artofliving.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QuestionFragment extends Fragment {
	private Section section;
	private TextView headerView;
	private Button sendButton ;
	private Pattern emailPattern;
	private Matcher emailMatcher;
	Activity activity;
	private RequestQueue requestQueue;
	
	String email = "";
	
	String name;
	
	String comment;
	
	EditText nameField;
	EditText emailField;
	EditText commentField;

	String errorMessage = "";
	
	public QuestionFragment() {
		emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		setRetainInstance(true);
	
	}

	/**
	 * A null or empty email counts as valid, which makes the email optional; only a non-empty
	 * value is matched against the pattern.
	 */
	private boolean isEmailValid() {
		boolean isValid = true;
		if(email!=null && !email.equals("")) {
			emailMatcher = emailPattern.matcher(email);
			isValid = emailMatcher.matches();
		} 
		return isValid;
	}
	
	/**
	 * name, email and comment are URL-encoded before going into the JSON body, while type and
	 * api_key are sent as they are. Call validateInput first, because name and comment must be
	 * non-null for the encoding. With a non-null body, this JsonObjectRequest constructor sends a
	 * POST.
	 */
	protected void sendQuestion() {
		String url = section.getDescription();
		String key = section.getImage();
		Map<String, String> postParam = new HashMap<String, String>();
		postParam.put("name", URLEncoder.encode(name));
		postParam.put("email", URLEncoder.encode(email));
		postParam.put("type", section.getSubtitle());
		postParam.put("comment", URLEncoder.encode(comment));
		postParam.put("api_key", key);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, new JSONObject(postParam), new CommentPostListener(this), new CommentErrorListener(this));
		requestQueue.add(jsonObjectRequest);
	}
	
	/**
	 * Checks run in the order name, email, question and stop at the first failure, leaving its
	 * message in errorMessage. For example, a blank name with a bad email reports only "Enter your
	 * name". errorMessage is not cleared when every check passes.
	 */
	protected boolean validateInput() {
		boolean isValidated = false;
		if(name == null || name.length()==0) {
			errorMessage = "Enter your name";
		} else if(email!=null && !isEmailValid()) {
			errorMessage = "Enter correct email id";
		} else if(comment==null || comment.length()==0) {
			errorMessage = "Enter your Question";
		} else {
			isValidated = true;
		}
		return isValidated;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// The arguments must hold a Serializable Section under "section"; without arguments this
		// line throws.
		section = (Section) arguments.getSerializable("section");
		requestQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_question, null);
		headerView = (TextView) view.findViewById(R.id.question_header);
		nameField = (EditText) view.findViewById(R.id.question_name);
		emailField = (EditText) view.findViewById(R.id.question_email);
		commentField = (EditText) view.findViewById(R.id.question_comment);
		sendButton = (Button) view.findViewById(R.id.question_send);
		sendButton.setOnClickListener(new SubmitQuestionListener(this));
		headerView.setText(section.getTitle());
		return view;
	}
	
}
