/*
 * Appends text, plain or styled, to one wrapped SpannableStringBuilder; each method returns that
 * same builder so calls can chain.
 */
package at.startApp.gameCollection.log;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

/**
 * We provide our preferred set of styles to StyledText. 
 * 
 *
 */
public class StyledTextBuilder {
	
	private SpannableStringBuilder builder;
	
	public StyledTextBuilder(SpannableStringBuilder builder) {
		this.builder = builder;
	}
	public SpannableStringBuilder append(String s) {
		builder.append(s);
		return builder;
	}
	public SpannableStringBuilder getBuilder() {return builder;}
	public SpannableStringBuilder appendBold(String s) {
		// The span covers only the newly appended text, from the old length to the new one.
		int spanStart = builder.length();
		builder.append(s);
		int spanEnd = builder.length();
		// Exclusive bounds keep text appended later from taking on this style.
		builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	public SpannableStringBuilder appendSmallMonospace(String s) {
		int spanStart = builder.length();
		builder.append(s);
		int spanEnd = builder.length();
		// Text is drawn at 90% size in a monospace face, both spans over the same range.
		builder.setSpan(new RelativeSizeSpan(0.90f), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new TypefaceSpan("monospace"), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
