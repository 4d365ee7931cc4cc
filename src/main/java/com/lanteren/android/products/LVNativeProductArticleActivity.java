/*
 * Shows a single ArticleInfo passed in the launching intent as a title plus HTML-formatted
 * content, and closes at once when the extra is missing. It records a screen view on create and
 * starts and stops Pritatix with the activity. Every tracking-tag hook required by LVBaseActivity
 * returns null here.
 */
package com.lanteren.android.products;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.utils.MSTVString;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.webservices.data.ArticleInfo;

public class LVNativeProductArticleActivity extends LVBaseActivity
{
    /**
     * Intent extra key for the serialized ArticleInfo. Callers must put the article under this
     * exact string.
     */
    public static String Flag_Objet = "article objet";

    private TextView mTextTitle;
    private TextView mTextContent;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.native_product_article_activity);
        EasyTracker.getTracker().sendView(getString(R.layout.native_product_article_activity));

        mTextTitle = (TextView) findViewById(R.id.textView_title);
        mTextContent = (TextView) findViewById(R.id.textView_content);

        ArticleInfo article = (ArticleInfo) getIntent().getSerializableExtra(Flag_Objet);
        // Without an article there is nothing to show. Returning right after finish keeps the code
        // below from dereferencing null.
        if (article == null)
        {
            finish();
            return;
        }

        // An empty or null title leaves the title view with its layout text, and the same holds
        // for the content below.
        if (!MSTVString.isEmptyOrNull(article.getTitle()))
        {
            mTextTitle.setText(article.getTitle());
        }

        if (!MSTVString.isEmptyOrNull(article.getContent()))
        {
            // Content is parsed as HTML, so tags in the article become styled text rather than
            // literal markup.
            mTextContent.setText(Html.fromHtml(article.getContent()));
        }
    }

    @Override
    public void onCustomActionBar()
    {
        super.onCustomActionBar();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Pritatix starting
        Pritatix.onStartActivity(this);
    }

    /**
     * Pritatix is stopped before super.onStop, mirroring the start after super.onStart.
     */
    @Override
    protected void onStop()
    {
        // Pritatix stopping
        Pritatix.onStopActivity(this);

        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a click handler. It closes the screen with no tracking.
     */
    public void backAction(View v)
    {
        finish();
    }

    /**
     * None of the base-class tracking hooks supply a TrackInfo for this screen; each returns null.
     */
    @Override
    public TrackInfo getMenuClickTag()
    {
        return null;
    }

    @Override
    public TrackInfo getBagClickTag()
    {
        return null;
    }

    @Override
    public TrackInfo getBagClickTagNonMco()
    {
        return null;
    }

    @Override
    public TrackInfo getCloseTutorialTag()
    {
        return null;
    }

    @Override
    public TrackInfo getCloseMenuTag()
    {
        return null;
    }

    @Override
    public TrackInfo getNativeBackTag()
    {
        return null;
    }

    @Override
    public TrackInfo getCloseContactTag()
    {
        return null;
    }
}
