/*
 * Central click dispatcher for the test-taking screen, routing each tapped view id to behaviour on
 * the shared StartTestActivity state. Option rows, check boxes and arrows go to onOptionClicked.
 * Next and previous move currentIndex through questionList, restore the saved choice from
 * answerStates and redraw the question. The header back button opens an exit confirmation dialog,
 * and submit runs SubmitTestTask when the network is connected. Navigation relies on currentIndex,
 * questionList, answerStates and questionCount being kept in step by the activity.
 */
package com.nortazo.tab;

import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

/**
 * Created with the activity it serves; the exit dialog hands this instance to ExitTestListener,
 * which reaches the activity through it.
 */
class TestClickListener implements View.OnClickListener {
	/**
	 * The activity whose fields and views every branch reads and mutates; this listener holds no
	 * state of its own.
	 */
	final StartTestActivity activity;
	
	TestClickListener(StartTestActivity starttestactivity) {
		activity = starttestactivity;
	}

	/**
	 * Dispatches on the tapped view's id. Each case changes activity fields and views directly,
	 * and ids not listed reach the default case and are ignored.
	 */
	public void onClick(View view) {
		
		switch (view.getId()) {
		default:
		break;
		
		// Each of the five options has three tappable parts: the row, its check box and its arrow.
		// All fifteen ids go to the same onOptionClicked call, which is passed the tapped view.
		case R.id.opt_lay1:
			activity.onOptionClicked(view);
			
			break;
		
			
			case R.id.option_check1:
				activity.onOptionClicked(view);
				
				break;
				
				case R.id.swape_arrow1:
					activity.onOptionClicked(view);
					
					break;
					
					case R.id.opt_lay2:
						activity.onOptionClicked(view);
						
						break;
						
						case R.id.option_check2:
							activity.onOptionClicked(view);
							
							break;
							
							case R.id.swape_arrow2:
								activity.onOptionClicked(view);
								
								break;
								
								case R.id.opt_lay3:
									activity.onOptionClicked(view);
									
									break;
									
									case R.id.option_check3:
										activity.onOptionClicked(view);
										
										break;
										
										case R.id.swape_arrow3:
											activity.onOptionClicked(view);
											
											break;
											
											case R.id.opt_lay4:
												activity.onOptionClicked(view);
												
												break;
												
												case R.id.option_check4:
													activity.onOptionClicked(view);
													
													break;
													
													case R.id.swape_arrow4:
														activity.onOptionClicked(view);
														
														break;
														
														case R.id.opt_lay5:
															activity.onOptionClicked(view);
															
															break;
															
															case R.id.option_check5:
																activity.onOptionClicked(view);
																
																break;
																
																case R.id.swape_arrow5:
																	activity.onOptionClicked(view);
																	
																	break;

		case R.id.next:
			Log.v("StartTestActivity", "next btn Clicked");

			// Guard for an index already beyond the list: it steps back one and shows the
			// last-question buttons. The test is strictly greater, so with 10 questions an index
			// of 11 becomes 10, while an index equal to 10 takes the else path.
			if (activity.currentIndex > activity.questionList.size()) {

				activity.currentIndex--;
				activity.previousButton.setVisibility(View.VISIBLE);
				activity.nextButton.setVisibility(View.GONE);
				activity.submitButton.setVisibility(View.VISIBLE);

			} else {
				// Scroll reset and re-showing the fifth row come before the move, because the
				// question just left may have hidden that row for having only four options.
				activity.scrollView.scrollTo(0, 0);
				activity.previousButton.setVisibility(View.VISIBLE);
				activity.optionLayout5.setVisibility(View.VISIBLE);
				// After the increment, countt is the 1-based number of the question now shown; it
				// is captured once and reused inside the loop below.
				activity.currentIndex++;
				int countt = (activity.currentIndex+1);
				System.out.println("counttt  " + countt);
				// Reaching the last question swaps Next for Submit: with 10 questions, moving from
				// index 8 to 9 gives 9 + 1 == 10.
				if ((activity.currentIndex + 1) == activity.questionList.size()) {
					System.out.println("heyyyyyyyyyy");
					activity.submitButton.setVisibility(View.VISIBLE);
					activity.nextButton.setVisibility(View.GONE);
				}
				System.out.println("counter  next" + activity.currentIndex + "  "
						+ activity.questionList.size());


				// Stepping off the end is undone here. With 10 questions and index 9, the
				// increment gives 10, which equals the size, so the index returns to 9. Only the
				// fifth option and the last-question buttons are refreshed.
				if (activity.questionList.size() == activity.currentIndex) {
					activity.currentIndex--;
					// opt_5 must be non-null, since equals is called on it; an empty string or the
					// text "null" both count as no fifth option.
					if (activity.questionList.get(activity.currentIndex).get("opt_5").equals("")
							|| activity.questionList.get(activity.currentIndex).get("opt_5").equals("null")) {
						activity.optionLayout5.setVisibility(View.GONE);

					} else {
						// On this path only the fifth option's text is set; the question, the
						// other options and the highlighting stay as they were.
						activity.option5Text.setText(activity.trimTrailingNewlines(Html.fromHtml(
								activity.questionList.get(activity.currentIndex).get("opt_5"),
								new HtmlImageGetter(activity.option5Text,activity), null)));

					}
					// Last-question layout: Previous and Submit visible, Next hidden.
					activity.previousButton.setVisibility(View.VISIBLE);
					activity.nextButton.setVisibility(View.GONE);
					activity.submitButton.setVisibility(View.VISIBLE);
				} else {
					// Counter text such as 4/10, built from the 1-based index over questionCount,
					// a separate field from questionList.size().
					activity.remainingQuestionView.setText((activity.currentIndex + 1) + "/"
							+ activity.questionCount);

					// The outer loop walks every answer slot, but only the pass where j equals
					// currentIndex redraws. If answerStates holds fewer than currentIndex + 1
					// entries, no pass matches and the previous question's text stays on screen.
					for (int j = 0; j < activity.answerStates.size(); j++) {
						activity.previousButton.setVisibility(View.VISIBLE);
						// The Next/Submit pair is recomputed from countt on each pass: with 10
						// questions, countt 10 shows Submit and any lower count shows Next.
						if ((countt) == activity.questionList.size()) {
							System.out.println("heyyyyyyyyyy");
							activity.submitButton.setVisibility(View.VISIBLE);
							activity.nextButton.setVisibility(View.GONE);
						} else {
							activity.nextButton.setVisibility(View.VISIBLE);
							activity.submitButton.setVisibility(View.GONE);
						}

						if (j == activity.currentIndex) {
							// The saved state must be one of the strings 0 to 5 for anything to be
							// drawn. The inner loop finds the matching digit, so parseInt below
							// only ever sees one of them. Any other value, such as an empty string
							// or 7, skips the whole redraw.
							for (int i = 0; i <= 5; i++) {
								if (activity.answerStates.get(activity.currentIndex).equals(
										"" + i)) {
									// States 1 to 5 highlight that row: its check box becomes
									// select_check_box, its arrow swap_next_arrow and its
									// background R.color.select. The other four rows get the plain
									// check_box, swap_arrow and R.color.select1. For example,
									// state 3 marks only the third row.
									switch (Integer.parseInt(activity.answerStates
											.get(activity.currentIndex))) {
									case 1:

										activity.option1Check
												.setImageResource(R.drawable.select_check_box);
										activity.option2Check
												.setImageResource(R.drawable.check_box);
										activity.option3Check
												.setImageResource(R.drawable.check_box);
										activity.option4Check
												.setImageResource(R.drawable.check_box);
										activity.option5Check
												.setImageResource(R.drawable.check_box);
										activity.swipeArrow1.setImageResource(R.drawable.swap_next_arrow);
										activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
										activity.optionLayout1.setBackgroundResource(R.color.select);
										activity.optionLayout2.setBackgroundResource(R.color.select1);
										activity.optionLayout3.setBackgroundResource(R.color.select1);
										activity.optionLayout4.setBackgroundResource(R.color.select1);
										activity.optionLayout5.setBackgroundResource(R.color.select1);

										break;
									case 2:
										activity.optionLayout1.setBackgroundResource(R.color.select1);
										activity.optionLayout2.setBackgroundResource(R.color.select);
										activity.optionLayout3.setBackgroundResource(R.color.select1);
										activity.optionLayout4.setBackgroundResource(R.color.select1);
										activity.optionLayout5.setBackgroundResource(R.color.select1);
										activity.option1Check
												.setImageResource(R.drawable.check_box);
										activity.option2Check
												.setImageResource(R.drawable.select_check_box);
										activity.option3Check
												.setImageResource(R.drawable.check_box);
										activity.option4Check
												.setImageResource(R.drawable.check_box);
										activity.option5Check
												.setImageResource(R.drawable.check_box);
										activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
										activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);

										break;
									case 3:
										activity.option1Check
												.setImageResource(R.drawable.check_box);
										activity.option2Check
												.setImageResource(R.drawable.check_box);
										activity.option3Check
												.setImageResource(R.drawable.select_check_box);
										activity.option4Check
												.setImageResource(R.drawable.check_box);
										activity.option5Check
												.setImageResource(R.drawable.check_box);
										activity.optionLayout1.setBackgroundResource(R.color.select1);
										activity.optionLayout2.setBackgroundResource(R.color.select1);
										activity.optionLayout3.setBackgroundResource(R.color.select);
										activity.optionLayout4.setBackgroundResource(R.color.select1);
										activity.optionLayout5.setBackgroundResource(R.color.select1);
										activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
										activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);

										break;
									case 4:
										activity.option1Check
												.setImageResource(R.drawable.check_box);
										activity.option2Check
												.setImageResource(R.drawable.check_box);
										activity.option3Check
												.setImageResource(R.drawable.check_box);
										activity.option4Check
												.setImageResource(R.drawable.select_check_box);
										activity.option5Check
												.setImageResource(R.drawable.check_box);
										activity.optionLayout1.setBackgroundResource(R.color.select1);
										activity.optionLayout2.setBackgroundResource(R.color.select1);
										activity.optionLayout3.setBackgroundResource(R.color.select1);
										activity.optionLayout4.setBackgroundResource(R.color.select);
										activity.optionLayout5.setBackgroundResource(R.color.select1);
										activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
										activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);

										break;
									case 5:
										activity.option1Check
												.setImageResource(R.drawable.check_box);
										activity.option2Check
												.setImageResource(R.drawable.check_box);
										activity.option3Check
												.setImageResource(R.drawable.check_box);
										activity.option4Check
												.setImageResource(R.drawable.check_box);
										activity.option5Check
												.setImageResource(R.drawable.select_check_box);
										activity.optionLayout1.setBackgroundResource(R.color.select1);
										activity.optionLayout2.setBackgroundResource(R.color.select1);
										activity.optionLayout3.setBackgroundResource(R.color.select1);
										activity.optionLayout4.setBackgroundResource(R.color.select1);
										activity.optionLayout5.setBackgroundResource(R.color.select);
										activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow5.setImageResource(R.drawable.swap_next_arrow);

										break;
									// State 0 is the only other value that gets past the digit
									// match; it means no choice, so every row gets the unselected
									// look.
									default:
										activity.optionLayout1.setBackgroundResource(R.color.select1);
										activity.optionLayout2.setBackgroundResource(R.color.select1);
										activity.optionLayout3.setBackgroundResource(R.color.select1);
										activity.optionLayout4.setBackgroundResource(R.color.select1);
										activity.optionLayout5.setBackgroundResource(R.color.select1);
										activity.option1Check
												.setImageResource(R.drawable.check_box);
										activity.option2Check
												.setImageResource(R.drawable.check_box);
										activity.option3Check
												.setImageResource(R.drawable.check_box);
										activity.option4Check
												.setImageResource(R.drawable.check_box);
										activity.option5Check
												.setImageResource(R.drawable.check_box);
										activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
										activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
										break;
									}
									// The title uses the 1-based number, so index 0 shows Q1.
									activity.questionNumberView.setText("Q" + (activity.currentIndex + 1));
									// Every text comes from the current question's map. It is
									// rendered from HTML, with images loaded through
									// HtmlImageGetter into the given view, and then passed through
									// trimTrailingNewlines.
									activity.questionView
											.setText(activity.trimTrailingNewlines(Html
													.fromHtml(
															activity.questionList.get(
																	activity.currentIndex)
																	.get("ques_desc"),
															new HtmlImageGetter(
																	activity.questionView,activity),
															null)));
									// The section name is set as plain text, without the HTML
									// rendering used for the question and options.
									activity.testHeadingView.setText(activity.questionList.get(
											activity.currentIndex).get("section_name"));
									activity.option1Text
											.setText(activity.trimTrailingNewlines(Html
													.fromHtml(activity.questionList.get(
															activity.currentIndex).get(
															"opt_1"),
															new HtmlImageGetter(
																	activity.option1Text,activity),
															null)));
									activity.option2Text
											.setText(activity.trimTrailingNewlines(Html
													.fromHtml(activity.questionList.get(
															activity.currentIndex).get(
															"opt_2"),
															new HtmlImageGetter(
																	activity.option2Text,activity),
															null)));

									activity.option3Text
											.setText(activity.trimTrailingNewlines(Html
													.fromHtml(activity.questionList.get(
															activity.currentIndex).get(
															"opt_3"),
															new HtmlImageGetter(
																	activity.option3Text,activity),
															null)));
									activity.option4Text
											.setText(activity.trimTrailingNewlines(Html
													.fromHtml(activity.questionList.get(
															activity.currentIndex).get(
															"opt_4"),
															new HtmlImageGetter(
																	activity.option4Text,activity),
															null)));
									// An empty opt_5 means the question has four options, so the
									// fifth row is hidden. As in the previous path, it is also
									// hidden when the value is the text "null".
									if (activity.questionList.get(activity.currentIndex)
											.get("opt_5").equals("")
											|| activity.questionList.get(activity.currentIndex)
											.get("opt_5").equals("null")) {
										activity.optionLayout5.setVisibility(View.GONE);
									} else {
										activity.option5Text
												.setText(activity.trimTrailingNewlines(Html
														.fromHtml(
																activity.questionList
																		.get(activity.currentIndex)
																		.get("opt_5"),
																new HtmlImageGetter(
																		activity.option5Text,activity),
																null)));
									}

									// This break leaves the digit loop once the matching state has
									// been drawn; the outer j loop keeps running, but no other j
									// matches currentIndex.
									break;
								}
							}
						}
					}
				}
			}
			break;
		case R.id.previous: {
			Log.v("StartTestActivity", "previous btn Clicked");
			// At the first question there is nothing to go back to, so only the buttons are reset:
			// Previous and Submit hidden, Next shown.
			if (activity.currentIndex == 0) {
				System.out.println("counter=0");
				activity.previousButton.setVisibility(View.GONE);
				activity.submitButton.setVisibility(View.GONE);
				activity.nextButton.setVisibility(View.VISIBLE);
			} else {
				// As with Next, the fifth row is re-shown before the move, so a four-option
				// question does not leave it hidden for the one shown next.
				activity.scrollView.scrollTo(0, 0);
				activity.optionLayout5.setVisibility(View.VISIBLE);
				// Unlike Next, this path has no end-of-list correction; the index only moves down,
				// and the branch above already stops it at 0.
				activity.currentIndex -= 1;
				
				System.out.println("countt   " +activity.currentIndex);
				// Counter text is updated before the redraw, so it changes even when the saved
				// state fails the digit match below.
				activity.remainingQuestionView.setText((activity.currentIndex + 1) + "/"
						+ activity.questionCount);
				System.out.println("");
				activity.previousButton.setVisibility(View.VISIBLE);
				// Moving back from a valid index always leaves at least one question ahead, so
				// Submit is hidden and Next shown.
				activity.submitButton.setVisibility(View.GONE);
				activity.nextButton.setVisibility(View.VISIBLE);
				
				// Landing on the first question hides Previous: from index 1 the decrement gives 0
				// and this fires.
				if (activity.currentIndex == 0) {
					System.out.println("counter==0");
					activity.previousButton.setVisibility(View.GONE);
				}

				// Same search as in the Next branch: only the pass where j equals currentIndex
				// redraws, and only if the saved state is one of the strings 0 to 5.
				for (int j = 0; j < activity.answerStates.size(); j++) {
					System.out.println("counter  previous" + activity.currentIndex);
					if (j == activity.currentIndex) {
						for (int i = 0; i <= 5; i++) {
							if (activity.answerStates.get(activity.currentIndex).equals("" + i)) {
								// Same mapping as in the Next branch: states 1 to 5 highlight that
								// single row, and 0 clears all five rows.
								switch (Integer.parseInt(activity.answerStates.get(activity.currentIndex))) {
								case 1:

									activity.option1Check.setImageResource(R.drawable.select_check_box);
									activity.option2Check.setImageResource(R.drawable.check_box);
									activity.option3Check.setImageResource(R.drawable.check_box);
									activity.option4Check.setImageResource(R.drawable.check_box);
									activity.option5Check.setImageResource(R.drawable.check_box);
									activity.swipeArrow1.setImageResource(R.drawable.swap_next_arrow);
									activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
									activity.optionLayout1.setBackgroundResource(R.color.select);
									activity.optionLayout2.setBackgroundResource(R.color.select1);
									activity.optionLayout3.setBackgroundResource(R.color.select1);
									activity.optionLayout4.setBackgroundResource(R.color.select1);
									activity.optionLayout5.setBackgroundResource(R.color.select1);

									break;
								case 2:
									activity.optionLayout1.setBackgroundResource(R.color.select1);
									activity.optionLayout2.setBackgroundResource(R.color.select);
									activity.optionLayout3.setBackgroundResource(R.color.select1);
									activity.optionLayout4.setBackgroundResource(R.color.select1);
									activity.optionLayout5.setBackgroundResource(R.color.select1);
									activity.option1Check.setImageResource(R.drawable.check_box);
									activity.option2Check.setImageResource(R.drawable.select_check_box);
									activity.option3Check.setImageResource(R.drawable.check_box);
									activity.option4Check.setImageResource(R.drawable.check_box);
									activity.option5Check.setImageResource(R.drawable.check_box);
									activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow2.setImageResource(R.drawable.swap_next_arrow);
									activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);

									break;
								case 3:
									activity.option1Check.setImageResource(R.drawable.check_box);
									activity.option2Check.setImageResource(R.drawable.check_box);
									activity.option3Check.setImageResource(R.drawable.select_check_box);
									activity.option4Check.setImageResource(R.drawable.check_box);
									activity.option5Check.setImageResource(R.drawable.check_box);
									activity.optionLayout1.setBackgroundResource(R.color.select1);
									activity.optionLayout2.setBackgroundResource(R.color.select1);
									activity.optionLayout3.setBackgroundResource(R.color.select);
									activity.optionLayout4.setBackgroundResource(R.color.select1);
									activity.optionLayout5.setBackgroundResource(R.color.select1);
									activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow3.setImageResource(R.drawable.swap_next_arrow);
									activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);

									break;
								case 4:
									activity.option1Check.setImageResource(R.drawable.check_box);
									activity.option2Check.setImageResource(R.drawable.check_box);
									activity.option3Check.setImageResource(R.drawable.check_box);
									activity.option4Check.setImageResource(R.drawable.select_check_box);
									activity.option5Check.setImageResource(R.drawable.check_box);
									activity.optionLayout1.setBackgroundResource(R.color.select1);
									activity.optionLayout2.setBackgroundResource(R.color.select1);
									activity.optionLayout3.setBackgroundResource(R.color.select1);
									activity.optionLayout4.setBackgroundResource(R.color.select);
									activity.optionLayout5.setBackgroundResource(R.color.select1);
									activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow4.setImageResource(R.drawable.swap_next_arrow);
									activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);

									break;
								case 5:
									activity.option1Check.setImageResource(R.drawable.check_box);
									activity.option2Check.setImageResource(R.drawable.check_box);
									activity.option3Check.setImageResource(R.drawable.check_box);
									activity.option4Check.setImageResource(R.drawable.check_box);
									activity.option5Check.setImageResource(R.drawable.select_check_box);
									activity.optionLayout1.setBackgroundResource(R.color.select1);
									activity.optionLayout2.setBackgroundResource(R.color.select1);
									activity.optionLayout3.setBackgroundResource(R.color.select1);
									activity.optionLayout4.setBackgroundResource(R.color.select1);
									activity.optionLayout5.setBackgroundResource(R.color.select);
									activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow5.setImageResource(R.drawable.swap_next_arrow);

									break;
								default:
									activity.optionLayout1.setBackgroundResource(R.color.select1);
									activity.optionLayout2.setBackgroundResource(R.color.select1);
									activity.optionLayout3.setBackgroundResource(R.color.select1);
									activity.optionLayout4.setBackgroundResource(R.color.select1);
									activity.optionLayout5.setBackgroundResource(R.color.select1);
									activity.option1Check.setImageResource(R.drawable.check_box);
									activity.option2Check.setImageResource(R.drawable.check_box);
									activity.option3Check.setImageResource(R.drawable.check_box);
									activity.option4Check.setImageResource(R.drawable.check_box);
									activity.option5Check.setImageResource(R.drawable.check_box);
									activity.swipeArrow1.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow2.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow3.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow4.setImageResource(R.drawable.swap_arrow);
									activity.swipeArrow5.setImageResource(R.drawable.swap_arrow);
									break;
								}
								// The number, question text, section heading and options are
								// filled in the same order and from the same map keys as in the
								// Next branch.
								activity.questionNumberView.setText("Q"	+ (activity.currentIndex + 1));
								activity.questionView
										.setText(activity.trimTrailingNewlines(Html.fromHtml(
												activity.questionList.get(activity.currentIndex)
														.get("ques_desc"),
												new HtmlImageGetter(
														activity.questionView,activity), null)));
								activity.testHeadingView.setText(activity.questionList.get(
										activity.currentIndex).get("section_name"));
								Log.v("StartTestActivity",
										"Setting value in options");
								activity.option1Text
										.setText(activity.trimTrailingNewlines(Html.fromHtml(
												activity.questionList.get(activity.currentIndex)
														.get("opt_1"),
												new HtmlImageGetter(activity.option1Text,activity),
												null)));
								activity.option2Text
										.setText(activity.trimTrailingNewlines(Html.fromHtml(
												activity.questionList.get(activity.currentIndex)
														.get("opt_2"),
												new HtmlImageGetter(activity.option2Text,activity),
												null)));

								activity.option3Text
										.setText(activity.trimTrailingNewlines(Html.fromHtml(
												activity.questionList.get(activity.currentIndex)
														.get("opt_3"),
												new HtmlImageGetter(activity.option3Text,activity),
												null)));
								activity.option4Text
										.setText(activity.trimTrailingNewlines(Html.fromHtml(
												activity.questionList.get(activity.currentIndex)
														.get("opt_4"),
												new HtmlImageGetter(activity.option4Text,activity),
												null)));
								// Here the empty test uses isEmpty, which matches the same strings
								// as equals(""); opt_5 must still be non-null, because methods are
								// called on it.
								if ((activity.questionList.get(activity.currentIndex).get("opt_5")
										.isEmpty())
										|| (activity.questionList.get(activity.currentIndex).get(
												"opt_5").equals("null"))
										|| (activity.questionList.get(activity.currentIndex).get(
												"opt_5").equals(null))) {
									activity.optionLayout5.setVisibility(View.GONE);
								} else {
									activity.option5Text.setText(activity.trimTrailingNewlines(Html.fromHtml(
											activity.questionList.get(activity.currentIndex).get(
													"opt_5"),
											new HtmlImageGetter(
													activity.option5Text,activity),
											null)));
								}
								// This break ends the digit loop after the redraw, as in the Next
								// branch.
								break;

							}
						}
					}
				}
			}
			break;
		}
		case R.id.ivHeaderBack:
			Log.d("StartTestActivity", "onClick=> header back btn");
			// A new Dialog is built on each tap. CancelExitListener gets the dialog to dismiss it,
			// and ExitTestListener gets this listener so it can reach the activity.
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(1);
			// Touches outside the dialog do not close it; it closes through its two buttons or the
			// back key, which this code leaves enabled.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.exit_xml);
			TextView txtUserList = (TextView) dialog.findViewById(R.id.txtexit);
			txtUserList.setText("Do you want to exit this test?");
			Button cancelBtn = (Button) dialog.findViewById(R.id.btnexitcancel);
			Button doneBtn = (Button) dialog.findViewById(R.id.btnexitDone);
			
			// Cancel only closes the dialog and the test carries on; Done leaves the test through
			// ExitTestListener, which does not dismiss this dialog.
			cancelBtn.setOnClickListener(new CancelExitListener(this, dialog));
			doneBtn.setOnClickListener(new ExitTestListener(this));
			dialog.show();
			break;
		case R.id.submit: {
			NetworkChecker networkchecker = new NetworkChecker(activity);
			// Without a connection, an alert is shown and nothing is submitted. Otherwise
			// SubmitTestTask is started with the activity and an empty argument array.
			if (!networkchecker.isConnected())
				activity.showAlertDialog("  Network",
						"No Network Connection");
			else {
				new SubmitTestTask(activity).execute(new String[0]);
				// This break ends the submit case on the connected path, so the break below is
				// reached only after the no-network alert.
				break;
			}
		
			break;
		}
		}
		
	}
}
