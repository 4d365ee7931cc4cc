/*
 * Parses a URL string once, in the constructor, into the text before the first '?', that text's
 * host, and an ordered list of name/value Pairs decoded as UTF-8, then lets callers append pairs
 * and rebuild the query. The parameters list is the shared state read by getParameters (raw),
 * getEncodedParameters (names and values percent-encoded) and getRequestURL (base plus '?' and
 * encoded values). Each of the three skips pairs with an empty name and joins the rest with '&' in
 * list order. formParts is read only by writeFormData.
 */
package com.renvivel.common.utility;

import android.text.TextUtils;
import android.util.Pair;

import java.io.DataOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds a request URL split into its base URL, domain and query parameters.
 */
public final class HttpRequest
{
    public final ArrayList formParts;

    public String baseURL;

    public String domain;

    /**
     * Holds String Pairs in insertion order with duplicates kept; because the list is public,
     * pairs added directly bypass the checks made by the constructor and addParameter.
     */
    public final ArrayList parameters;

    public HttpRequest(String urlString)
    {
        baseURL = "";
        domain = "";
        parameters = new ArrayList();
        formParts = new ArrayList();
        // An empty string leaves every field empty and skips host parsing, so nothing is thrown.
        if (urlString.isEmpty())
        {
            return;
        }
        String as1[] = urlString.split("\\?");
        // Only a string made entirely of '?' characters gives zero pieces, because split drops
        // trailing empty strings; the fields then stay empty.
        if (as1.length == 0)
        {
            return;
        }
        baseURL = as1[0];
        if (as1.length > 1)
        {
            // Only the text between the first and second '?' is read as the query; anything after
            // a second '?' is ignored.
            String as[] = as1[1].split("&");
            for (int i = 0; i < as.length; i++)
            {
                String as2[] = as[i].split("=");
                String name = as2[0];
                String value;
                // A value is taken only when there is exactly one '=': "a=b=c" splits into three
                // pieces and "a=" into one (the trailing empty piece is dropped), so both get ""
                // and are discarded by the check below.
                if (as2.length == 2)
                {
                    value = as2[1];
                    try
                    {
                        // If decoding fails, value keeps the raw undecoded text, since it was
                        // assigned before the try.
                        value = URLDecoder.decode(value, "UTF-8");
                    }
                    catch (UnsupportedEncodingException unsupportedencodingexception)
                    {
                        Log.e("URLCodec", "decode", unsupportedencodingexception);
                    }
                    catch (IllegalArgumentException illegalargumentexception)
                    {
                        Log.e("URLCodec", "decode", illegalargumentexception);
                    }
                } else
                {
                    value = "";
                }
                // Pairs with an empty name or value are not stored; for example "?=x&y=" adds
                // nothing.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value))
                {
                    parameters.add(new Pair(name, value));
                }
            }
        }
        try
        {
            // The host comes from the base URL only; a base without a protocol, such as the ""
            // left by "?x=1", makes URL throw MalformedURLException.
            domain = (new URL(as1[0])).getHost();
        }
        catch (MalformedURLException malformedurlexception)
        {
            // sneakyThrow throws by itself; the throw here only lets the compiler see the
            // constructor end, so the checked exception leaves the constructor without being
            // declared.
            throw sneakyThrow(malformedurlexception);
        }
    }

    /**
     * Ignores an empty name or a null value; otherwise it stores value.toString(), so an Integer 5
     * becomes "5", and a repeated name adds a second pair.
     */
    public final void addParameter(Object value, String name)
    {
        if (!TextUtils.isEmpty(name) && value != null)
        {
            parameters.add(new Pair(name, value.toString()));
        }
    }

    /**
     * Matches on names only; s must be non-null because equals is called on it.
     */
    public final boolean containsParameter(String s)
    {
        for (Iterator iterator = parameters.iterator(); iterator.hasNext();)
        {
            Pair pair = (Pair)iterator.next();
            if (s.equals(pair.first))
            {
                return true;
            }
        }

        return false;
    }

    public final void writeFormData(DataOutputStream dataoutputstream, String s)
    {
        // With null or no parts nothing is written, not even the closing boundary.
        if (MoreCollections.isNullOrEmpty(formParts))
        {
            return;
        }
        PrintWriter printwriter = new PrintWriter(dataoutputstream);
        Iterator iterator = formParts.iterator();
        // Writing form parts is not supported; any part aborts with an exception.
        if (iterator.hasNext())
        {
            Pair pair = (Pair)iterator.next();
            String s1 = (String)pair.first;
            if (pair.second == null)
            {
                printwriter.append("--").append(s).append("\r\n");
                printwriter.append("Content-Disposition: form-data; name=\"").append(s1).append("\"");
                throw new NullPointerException();
            }
            throw new ClassCastException();
        }
        printwriter.append("--").append(s).append("--").append("\r\n").flush();
        printwriter.close();
    }

    public final String getBaseURL()
    {
        return baseURL;
    }

    public final String getContentType()
    {
        return "";
    }

    public final String getDomain()
    {
        return domain;
    }

    /**
     * Joins name=value pairs with '&', encoding both sides; for example ("q","a b&c") becomes
     * "q=a%20b%26c". URLEncoder writes a space as '+', so '+' is rewritten to %20; a literal '+'
     * in the input is already %2B and is not affected.
     */
    public final String getEncodedParameters()
        throws UnsupportedEncodingException
    {
        String s;
        if (MoreCollections.isNullOrEmpty(parameters))
        {
            s = "";
        } else
        {
            StringBuilder stringbuilder = new StringBuilder();
            // flag is cleared at the first kept pair, so no leading '&' appears even when earlier
            // pairs were skipped.
            boolean flag = true;
            for (Iterator iterator = parameters.iterator(); iterator.hasNext();)
            {
                Pair pair = (Pair)iterator.next();
                String s1 = (String)pair.first;
                String s2 = (String)pair.second;
                if (s1.isEmpty())
                {
                    continue;
                }
                if (flag)
                {
                    flag = false;
                } else
                {
                    stringbuilder.append("&");
                }
                stringbuilder.append(URLEncoder.encode(s1, "UTF-8").replaceAll("\\+", "%20"));
                stringbuilder.append("=");
                stringbuilder.append(URLEncoder.encode(s2, "UTF-8").replaceAll("\\+", "%20"));
            }
            s = stringbuilder.toString();
        }
        return s;
    }

    /**
     * Same joining as getEncodedParameters, but names and values go in as stored, so decoded
     * spaces or '&' appear unescaped.
     */
    public final String getParameters()
    {
        String s;
        if (MoreCollections.isNullOrEmpty(parameters))
        {
            s = "";
        } else
        {
            StringBuilder stringbuilder = new StringBuilder();
            boolean flag = true;
            for (Iterator iterator = parameters.iterator(); iterator.hasNext();)
            {
                Pair pair = (Pair)iterator.next();
                String s1 = (String)pair.first;
                String s2 = (String)pair.second;
                if (s1.isEmpty())
                {
                    continue;
                }
                if (flag)
                {
                    flag = false;
                } else
                {
                    stringbuilder.append("&");
                }
                stringbuilder.append(s1).append("=").append(s2);
            }
            s = stringbuilder.toString();
        }
        return s;
    }

    public final String getRequestURL()
    {
        StringBuilder stringbuilder = new StringBuilder();
        if (baseURL != null && !baseURL.isEmpty())
        {
            stringbuilder.append(baseURL);
        }
        if (!MoreCollections.isNullOrEmpty(parameters))
        {
            boolean flag = false;
            for (Iterator iterator = parameters.iterator(); iterator.hasNext();)
            {
                Pair pair = (Pair)iterator.next();
                String s = (String)pair.first;
                String s1 = (String)pair.second;
                if (s.isEmpty())
                {
                    continue;
                }
                if (!flag)
                {
                    stringbuilder.append("?");
                    flag = true;
                } else
                {
                    stringbuilder.append("&");
                }
                // If encoding throws, the error is logged and the raw value is appended instead.
                try
                {
                    s1 = URLEncoder.encode(s1, "UTF-8").replaceAll("\\+", "%20");
                }
                catch (UnsupportedEncodingException unsupportedencodingexception)
                {
                    Log.e("HttpRequest", "getRequestURL can't encode parameters", unsupportedencodingexception);
                }
                stringbuilder.append(s).append("=").append(s1);
            }
        }
        return stringbuilder.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
        throws T
    {
        throw (T) throwable;
    }
}
