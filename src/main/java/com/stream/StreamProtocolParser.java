/*
 * Reads length-prefixed video frames from a buffered input and can write one fixed reply packet to
 * the output. syncToPrefix consumes the prefix pattern byte by byte. Each readFrame call then
 * expects the six-byte header and a four-byte little-endian length, reads that many bytes, and
 * keeps everything after the first 17. A read failure inside a frame body sets an error flag that
 * stays set and is exposed by hasError.
 */
package com.stream;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamProtocolParser {

	private final String protocolName = "MJXVideoProtocolParserUtil";
	
	private final byte[] responsePacket = new byte[] {0x05, 0x33, (byte)0x8b, 0x11, 0x0e, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x0}; 
	private final byte[] prefixPattern = new byte[] {0x05, 0x33, (byte)0x8b, 0x11, 0x0f, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
	private final byte[] headerPattern = new byte[] {0x05, 0x33, (byte)0x8b, 0x11, 0x11, 0x00};
	private final int lengthFieldSize = 4;
	
	private DataInputStream input;
	private OutputStream output;
	private boolean hadError;
	
	// bytes read while matching frame headers
	private int bytesRead = 0;
	
	public StreamProtocolParser(InputStream input, OutputStream output){
		// Buffering matters here because every read below pulls a single byte with readByte.
		this.input  = new DataInputStream(new BufferedInputStream(input));
		this.output = output;
		this.hadError = false;
	}
	
    public boolean sendResponse(){
    	boolean result = false;
    	try {
			output.write(responsePacket);
			result = true;
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		}
    	return result;
    }
    
    /* Reads the prefix pattern; returns false on the first mismatching byte */
    public boolean syncToPrefix(){
    	boolean result = false;
    	int position = 0;
    	byte b = 0;
    	
    	while(position < prefixPattern.length){
    		try {
				b = input.readByte();
				if(b == prefixPattern[position]){
					position++;
				} else {
					break;
				}
    		} catch (IOException e) {
				e.printStackTrace();
				break;
			}
    	}
    	// The byte that broke the match has already been consumed, so a later call resumes with
    	// the byte after it.
    	if(position<prefixPattern.length) return result;
    	// skip line breaks
    	while(b == 0x0A || b==0x0D){
    		try {
				b = input.readByte();
			} catch (IOException e) {
			}
    	}
    	return true;
    }
    
    /* Reads a complete video frame including protocol overhead */
    public byte[] readFrame(int bufferSize){
    	byte[] frame = null;
    	if(true == matchHeader()){
    		int i = 0;
    	    byte b = 0;
			TrimmableByteArrayStream tempStream = new TrimmableByteArrayStream();
    		// The length includes the 17 overhead bytes, so a length of 117 yields a frame of 100
    		// bytes.
    		int fullSize = readLength();
			while(i < fullSize) {
				try {
					b = input.readByte();
				} catch (IOException e) {
					hadError = true;
					e.printStackTrace();
					break;
				}
				i++;
				// the first 17 bytes are protocol overhead
				if(i>17) tempStream.write(b);
			}
			try {
				tempStream.close();
				tempStream.setCount(fullSize-17);
			} catch (IOException e) {
				e.printStackTrace();
			} 
			// A body cut short by a read failure gives null. hadError is never reset, so after one
			// failure hasError keeps returning true even for later complete frames.
			if(i<fullSize && hadError){
				return frame;
			} else {
				// normal return
				return tempStream.toByteArray();
			}
    	}
    	
    	return frame;
    }
    
    private boolean matchHeader(){
    	byte b = 0;
    	int position = 0;
		while(position < headerPattern.length){
			try {
				b = input.readByte();
				// bytesRead counts every byte consumed while matching, including the byte that
				// ends a failed match.
				bytesRead++;
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(b == headerPattern[position]){
				position++;
			} else {
				break;
			}
		}
		return position>=headerPattern.length? true : false;
    }
    
    private int readLength(){
    	int result = 0, i = 0;
		while(i < lengthFieldSize){ // read length (first 4 bytes, little endian)
			try {
				// no unsigned byte, so mask to 0..255
				byte b = input.readByte();
				int bb = b & 0xFF;
				// Example: the bytes 0x10 0x27 0x00 0x00 give 16 + 39*256 = 10000. Math.pow yields
				// a double, and the compound += narrows the sum back to int.
				result += (bb) * Math.pow(256, i); 
			} catch (IOException e) {
				e.printStackTrace();
				// A failed read makes the length 0, so readFrame's body loop does not run.
				return 0;
			}
			i++;
		}
		return result;
    }

	public boolean hasError() {
		return hadError;
	}
}
