/*
 * regenerate picks the code and every random drawing detail (tilts, colors, noise line ends) and
 * stores them in fields. onDraw only reads those fields and scales them to the current size, so
 * redraws and resizes show the same picture. init calls regenerate, so a code exists as soon as
 * the view is constructed.
 */
package com.ralrotor.salesapps.Captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a random code with some noise lines over it. The login screen compares what the user typed
 * with getCaptchaCode() (case-sensitive) and calls regenerate() for a new code.
 */
public class CaptchaImageView extends View {
    /**
     * setCaptchaType values: digits only, letters only, or both (the default).
     */
    private static final int NUMBERS = 1;
    private static final int ALPHABETS = 2;
    private static final int BOTH = 3;

    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final int CODE_LENGTH = 6;
    private static final int NOISE_LINES = 6;

    private final Random random = new Random();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A new type set through setCaptchaType takes effect at the next regenerate; the current code
     * stays until then.
     */
    private int captchaType = BOTH;
    private String captchaCode;
    // Chosen in regenerate, so that every redraw of one code looks the same.
    private final float[] charAngles = new float[CODE_LENGTH];
    private final int[] charColors = new int[CODE_LENGTH];
    private final float[] lines = new float[NOISE_LINES * 4];

    public CaptchaImageView(Context context) {
        super(context);
        init();
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(2f);
        regenerate();
    }

    public void setCaptchaType(int captchaType) {
        this.captchaType = captchaType;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    /**
     * Picks a new code of the current type and redraws.
     */
    public void regenerate() {
        // Any value other than NUMBERS or ALPHABETS uses letters plus digits, 62 characters in
        // all.
        String chars = captchaType == NUMBERS ? DIGITS : captchaType == ALPHABETS ? LETTERS : LETTERS + DIGITS;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
            // Whole-degree tilt from -20 to 20.
            charAngles[i] = random.nextInt(41) - 20;
            // Each channel is 0 to 149, so every character is darker than the 235 grey background.
            charColors[i] = Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
        }
        for (int i = 0; i < lines.length; i++) {
            // Line ends are kept as fractions from 0 to 1 and multiplied by width and height in
            // onDraw.
            lines[i] = random.nextFloat();
        }
        captchaCode = code.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(235, 235, 235));

        // Each character gets an equal cell. For example, at 300 by 100 the cell is 50 wide and
        // the text size is min(60, 60) = 60.
        float cellWidth = (float) width / CODE_LENGTH;
        textPaint.setTextSize(Math.min(height * 0.6f, cellWidth * 1.2f));
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs are centred on height / 2.
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < captchaCode.length(); i++) {
            float x = cellWidth * i + cellWidth / 2f;
            textPaint.setColor(charColors[i]);
            canvas.save();
            // Each character turns about its own centre, so the tilt does not push it out of its
            // cell.
            canvas.rotate(charAngles[i], x, height / 2f);
            canvas.drawText(String.valueOf(captchaCode.charAt(i)), x, baseline, textPaint);
            canvas.restore();
        }

        linePaint.setColor(Color.GRAY);
        for (int i = 0; i < NOISE_LINES; i++) {
            // The lines are drawn after the text, so they cross over the characters.
            canvas.drawLine(lines[i * 4] * width, lines[i * 4 + 1] * height, lines[i * 4 + 2] * width, lines[i * 4 + 3] * height, linePaint);
        }
    }
}
