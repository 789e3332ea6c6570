/*
 * Submit button handler that copies the name, email and comment fields into QuestionFragment and
 * validates them. It then either sends the question or shows the fragment's errorMessage as a
 * toast.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;
import android.widget.Toast;

class SubmitQuestionListener implements View.OnClickListener {
    final QuestionFragment fragment;

    SubmitQuestionListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The fields are copied before validateInput runs, so it checks the current text.
        this.fragment.name = String.valueOf(this.fragment.nameField.getText());
        this.fragment.email = String.valueOf(this.fragment.emailField
                .getText());
        this.fragment.comment = String
                .valueOf(this.fragment.commentField.getText());
        if (this.fragment.validateInput())
            this.fragment.sendQuestion();
        else
            Toast.makeText(this.fragment.activity, this.fragment.errorMessage,
                    Toast.LENGTH_SHORT).show();
    }
}
