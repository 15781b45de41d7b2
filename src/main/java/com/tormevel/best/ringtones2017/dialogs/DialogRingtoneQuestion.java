/*
 * Shows a random addition question that the user must answer before a ringtone action.
 * createQuestion stores the expected sum, and sendResult compares the typed answer with it and
 * broadcasts "RINGTONE_INTENT" with isApproved and isCorrect. onDestroy sends a decline when the
 * dialog closes without a reply, and the answered flag keeps that fallback from sending a second
 * broadcast.
 */
package com.tormevel.best.ringtones2017.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevel.best.ringtones2017.R;
import com.tormevel.best.ringtones2017.utils.AppUtils;

import java.util.Random;

public class DialogRingtoneQuestion extends AppCompatActivity {

    protected TextView questionText;

    private boolean answered = false;
    /**
     * Set only by createQuestion; the typed answer is compared against it.
     */
    private int expectedAnswer = 0;

    /**
     * Each operand is 0 to 49, so the sum is 0 to 98. Example: 12 and 30 show "12 + 30 = " and
     * store 42.
     */
    private String createQuestion() {
        Random generator = new Random();
        int num1,num2,result;
        num1 = generator.nextInt(50);
        num2 = generator.nextInt(50);
        result = num1+num2;
        expectedAnswer = result;
        AppUtils.logDebug("questionResult = "+expectedAnswer);
        return new StringBuilder()
                .append(String.valueOf(num1))
                .append(" + ")
                .append(String.valueOf(num2))
                .append(" = ").toString();
    }

    protected void sendResult(Boolean isSet) {
        boolean isCorrect = false;
        // Empty or non-numeric input throws NumberFormatException, which is caught here, so
        // isCorrect stays false instead of the dialog crashing.
        try {
            EditText answerEditText = (EditText) findViewById(R.id.answer);
            int result = Integer.parseInt(answerEditText.getText().toString());
            if(result == expectedAnswer){
                isCorrect = true;
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }
        Intent intent = new Intent("RINGTONE_INTENT");
        intent.putExtra("SendFrom", getClass().getSimpleName());
        // isApproved says which button was used and isCorrect whether the answer matched; a
        // receiver gets the two separately.
        intent.putExtra("isApproved", isSet);
        intent.putExtra("isCorrect", isCorrect);
        getApplicationContext().sendBroadcast(intent);
        // Marks the reply as sent so onDestroy does not broadcast again.
        answered = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        sendResult(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated dialog starts fresh, and onCreate always generates a new question and a new
        // expected sum.
        if (savedInstanceState != null)
            savedInstanceState.clear();
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.dialog_question);

        // A touch outside finishes the activity, and the onDestroy fallback then sends the
        // decline.
        setFinishOnTouchOutside(true);
        findViewById(R.id.btn_no).setOnClickListener(new AnswerClickListener());
        findViewById(R.id.answer_btn).setOnClickListener(new AnswerClickListener());
        questionText = findViewById(R.id.question_txt);
        questionText.setText(createQuestion());
    }

    @Override
    protected void onDestroy() {
        // Exits that sent no result still broadcast a decline; a rotation is no exit.
        if (!answered && !isChangingConfigurations()) {
            sendResult(false);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the cursor in the answer field each time the dialog returns to the front.
        if (findViewById(R.id.answer) != null) {
            findViewById(R.id.answer).requestFocus();
        }
    }

    private class AnswerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only the answer button approves. btn_no sends false.
            answered = view.getId() == R.id.answer_btn;
            sendResult(answered);
        }
    }

}
