/*
 * Splits a multipart byte stream into header tables and part bodies: readHeaders parses a part's
 * name/value lines, readPart collects bytes up to the next boundary line, and isFinished reports
 * when the closing boundary or end of stream is reached. Both readers share one DataInputStream
 * and the finished flag, so headers and parts are read in turn.
 */
package com.stream;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Hashtable;

public class MultipartStreamReader
{

    private boolean finished;
    private DataInputStream input;
    public static final String BOUNDARY_PREFIX = "--";
    public static final String BOUNDARY_SUFFIX = "--";

    public MultipartStreamReader(DataInputStream input)
    {
        this.input = input;
        finished = false;
    }

    public Hashtable readHeaders() throws IOException
    {
        Hashtable headers = new Hashtable();
        boolean hasHeaders = false;
        do
        {
            String line = input.readLine();
            if(line == null)
                break;
            if(line.equals(""))
            {
                // Blank lines before the first header are skipped, which also absorbs the LF left
                // behind when readPart stops at the CR of a boundary line.
                if(hasHeaders)
                    return headers;
            } else
            {
                hasHeaders = true;
            }
            int pos = line.indexOf(":");
            if(pos != -1)
            {
                String key = line.substring(0, pos);
                String value = line.substring(pos + 1).trim();
                headers.put(key.toLowerCase(), value);
            }
        } while(true);
        // End of stream marks the reader finished and returns the headers gathered so far.
        finished = true;
        return headers;
    }

    public Hashtable readConnectionHeaders(URLConnection connection)
    {
        Hashtable headers = new Hashtable();
        // Index 0 is skipped because on HTTP connections it holds the status line, whose key is
        // null.
        int i = 1;
        do
        {
            String key = connection.getHeaderFieldKey(i);
            if(key == null)
                break;
            String value = connection.getHeaderField(i);
            headers.put(key.toLowerCase(), value);
            i++;
        } while(true);
        return headers;
    }

    public void skipPart(String boundary) throws IOException
    {
        readPart(boundary);
    }

    public byte[] readPart(String boundary) throws IOException
    {
        StringBuffer buffer = new StringBuffer();
        int amountRead = 0;
        TrimmableByteArrayStream data = new TrimmableByteArrayStream();
        // length of the data up to and including the last line break
        int size = 0;
        byte c;
        do
        {
            try
            {
                c = input.readByte();
            }
            catch(EOFException e)
            {
                finished = true;
                size = amountRead;
                break;
            }
            // Each CR or LF ends a line, so CRLF yields an empty line in between; the boundary
            // line is never written because the loop breaks before data.write.
            if(c == 10 || c == 13)
            {
                String str = buffer.toString();
                if(str.startsWith("--") && str.startsWith(boundary))
                {
                    if(str.substring(boundary.length()).equals("--"))
                        finished = true;
                    break;
                }
                buffer = new StringBuffer();
                size = amountRead + 1;
            } else
            {
                buffer.append((char)c);
            }
            amountRead++;
            data.write(c);
        } while(true);
        data.close();
        // With boundary --b, the bytes A B CR LF - - b CR give size 4, so the part is A B CR LF;
        // at end of stream every byte read is kept.
        data.setCount(size);
        return data.toByteArray();
    }

    public boolean isFinished()
    {
        return finished;
    }
}
