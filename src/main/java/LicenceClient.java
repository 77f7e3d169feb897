import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This class handles connections and requests to web server.
 * Update of licence info will be done if request was successfull
 * Otherwise an error code is returned.
 */
public final class LicenceClient
{
	/**
	 * The last error message from a transaction.
	 *
	 */
	public String errorMessage = null;    

	// 48 = no licence, 49 = unit licence, 50 = time licence
	private byte licenceType = 48;
	private long unitsRemaining, licenceEndTime, licenceStartTime;
	private long serverDate;


	public LicenceClient()
	{
		RecordStore rs = null;

		try
		{
			rs = RecordStore.openRecordStore( "license", false );

			if ( rs != null )
			{
				RecordEnumeration re = rs.enumerateRecords( null, null, false );				
				ByteArrayInputStream bis = new ByteArrayInputStream( re.nextRecord() );
				DataInputStream dos = new DataInputStream( bis );
	
				licenceType = dos.readByte();
				unitsRemaining = dos.readLong();
				licenceStartTime = dos.readLong();
				licenceEndTime = dos.readLong();

				System.out.println ("Licence Type = " + licenceType);
				System.out.println ("Units Remaining = " + unitsRemaining);
				System.out.println ("Licence Start Time = " + licenceStartTime);
				System.out.println ("Licence End Time = " + licenceEndTime);
				System.out.println ("End Period = " + (licenceEndTime - licenceStartTime));
			}
		}
		catch ( Exception e )
		{
			DebugLog.getInstance().log(">>>>>>>>>  LICENCE REC EXCEPTION >>>>>>>>");
			System.out.println( "Exception caught while reading record store: " + e );
			bluelava.licenceError = true;
		}

		try
		{                                                                        
			if ( rs != null )
			{
				rs.closeRecordStore();
			}
		}
		catch ( RecordStoreException e )
		{
			// ignore this really. All we're trying to do is close the record store.
		}
	}

	public final int checkLicence()
	{
		long current = System.currentTimeMillis();
		errorMessage = null;

		System.out.println ( "License check" );

		switch (licenceType)
		{
			case 48:
			{
				// No licence.

				return 5;
			}

			case 49:
			{
				if (unitsRemaining > 0)
				{
					// Decrement unit count.

					unitsRemaining--;
					return writeRecord();
				}
				else
				{
					return 5;
				}
			}

			case 50:
			{
				if ((current >= licenceStartTime) && (current < licenceEndTime))
				{
					return writeRecord();
				}
				else
				{
					return 5;
				}
			}
		}

		// Licence type is invalid.

		return 5;
	}

	public final int saveLicence()
	{
		return writeRecord();
	}

	public final int getPriceAdvice(String purl)
	{
		StringBuffer data = new StringBuffer();
		int pos = purl.indexOf('?');

		if (pos > -1)
		{
			data.append(purl.substring(pos+1));
			data.append('&');
			purl = purl.substring(0, pos);
			purl = purl + "/login";
		}
		
		data.append("clientversion=4&clienttype=licensed");
		data.append("&getpriceadvice=true");

		int response;
		StringBuffer buffer = new StringBuffer();

		response = sendRequest( purl, data.toString().getBytes(), buffer );

		return response;
	}

	/**
	 * Attempts to communicate with the remote server in order to obtain a new license.
	 * 
	 */
	public final int obtainNewLicence( String purl )
	{
        DebugLog.getInstance().log("LicenceClient:obtainNewLicence entered");

		int response;
		StringBuffer buffer;
		StringBuffer data = new StringBuffer();
		String encoded;
		int pos = purl.indexOf('?');
		int count = 0;
		
		if (pos > -1)
		{
			data.append(purl.substring(pos+1));
			data.append('&');
			purl = purl.substring(0, pos);
			purl = purl + "/login";
		}
		
		data.append("clientversion=4&clienttype=licensed");
		

		// Both attempts append to the same buffer.
		buffer = new StringBuffer();

		do
		{
			response = sendRequest (purl, data.toString().getBytes(), buffer);

			if (response == 400)
			{
				count++;
			}
			else
			{
				break;
			}
		}
		while (count < 2);

		if (response == 200)
		{
			encoded = buffer.toString();
	
			// Use the utility method to extract the <key> tags
			String tmp = getStringFromTags(encoded, "<key>", "</key>");
	
			if (tmp != null)
			{
				System.out.println("licence rent type : " + tmp.substring(34,44));
				long tmp1 = Long.parseLong(tmp.substring(34,44));
				long current = System.currentTimeMillis();
	
				// Test if rent is periode or unit based
				if (tmp1 == 0L)
				{
					// Set license type to units
					licenceType = 49;
	
					// Add additional units to license
					unitsRemaining += Long.parseLong(tmp.substring(45,55));
				}
				else
				{
					// Set license type to time
					System.out.println("licence rent periode : " + tmp.substring(13,33));
					long periode = Long.parseLong(tmp.substring(13,33));
					// If periode longer than server time than remove current time
					if (periode > serverDate)
					{
						periode -= serverDate;
					}
	
					// If current license not expired then add to current license time
					if ((current >= licenceStartTime) && (current <= licenceEndTime))
					{
						licenceEndTime += periode;
					}
					else
					{
						licenceEndTime = current + periode;
					}
					licenceStartTime = current;
					licenceType = 50;
					unitsRemaining = 0;
				}
				response = writeRecord();
			}
			else
			{
				response = 590;
			}
		}

		return response;
	}

	/**
	 * Writes the licence state to the record store.
	 * Returns 200 on success, or 6 if writing failed.
	 */
	private synchronized int writeRecord()
	{
		RecordStore rs = null;
		int result = 200;
		errorMessage = null;

		try
		{
			rs = RecordStore.openRecordStore("license", true);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			long current = System.currentTimeMillis();

			if (licenceType == 50)
			{
				// Advance the start time to the current time.

				if (licenceStartTime <= current)
				{
					licenceStartTime = current;
				}
			}

			dos.writeByte( licenceType );
			dos.writeLong( unitsRemaining );
			dos.writeLong( licenceStartTime );
			dos.writeLong( licenceEndTime );

			if(rs.getNumRecords() == 0)
			{
				rs.addRecord( bos.toByteArray(), 0, bos.size() );
			}
			else
			{
				rs.setRecord( re.nextRecordId(), bos.toByteArray(), 0, bos.size() );
			}
		}
		catch ( Exception e )
		{
			result = 6;
			errorMessage = e.getMessage();
		}

		try
		{
			if ( rs != null ) rs.closeRecordStore();
		}
		catch ( RecordStoreException e ) { /* Ignore. */ }

		return result;
		
	}


	private int sendRequest(String purl, byte[] params, StringBuffer buf)
	{
        DebugLog.getInstance().log("LicenceClient: sendRequest - Making request");
		int responseCode = 590;
        String locale = "en-GB";


        System.getProperty("microedition.locale");

        System.out.println (" ------------------------------     Sending request to: " + purl);
        System.out.println (" ------------------------------     Sending params    : " + new String(params));

        errorMessage = null;

        HttpConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        int ch;

        try
        {   
			DebugLog.getInstance().log("<<<<<< BEFORE >>>>>>");
            conn = (HttpConnection) Connector.open( purl, Connector.READ_WRITE, true );      
 
 			DebugLog.getInstance().log("<<<<<< AFTER >>>>>>");
		
 	        conn.setRequestMethod( HttpConnection.POST );
	        conn.setRequestProperty( "User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0" );
	        conn.setRequestProperty( "Content-Language", locale );
	        conn.setRequestProperty( "Accept", "*/*" );
	        conn.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );
			conn.setRequestProperty( "Connection", "close" );
            conn.setRequestProperty( "Content-Length", Integer.toString( params.length ) );
	
 			out = conn.openOutputStream();
	        out.write( params );
	        out.flush();
			DebugLog.getInstance().log("LicenceClient: sendRequest - request Sent");

			responseCode = conn.getResponseCode();
			serverDate = conn.getDate();
			in = conn.openInputStream();

			int contentLength = (int)( (ContentConnection) conn ).getLength();

			DebugLog.getInstance().log("LicenceClient: contentLength = " + contentLength);

			if (contentLength > 0)
			{
				DebugLog.getInstance().log("LicenceClient: entered loop");
				// Read exactly contentLength characters.
				for( int index = 0;index < contentLength;index++)  
				{  
   					ch = in.read();  
   					buf.append((char)ch);  
				}  
			}
			else
			{
				// Length unknown: read until the end of the stream.

				while( ( ch = in.read() ) != -1 )
				{
					System.out.println("ch2:" + ch + "=" + ((char)ch));
					buf.append((char)ch); 
				}
			}

			DebugLog.getInstance().log("LicenceClient - sendRequest, buffer: " + buf.toString());

			// See if there's the beginnings of an error message.
			if (buf.toString() != null)
			{
				errorMessage = getStringFromTags( buf.toString(), "<message>", "</message>");
			}

			// Take the response code from the header field if it is present.
			if (responseCode == 200)
			{
				responseCode = conn.getHeaderFieldInt("X-H3G-PROD-RESPONSE-CODE", responseCode);
			}

        }
        catch (IOException e)
        {
			DebugLog.getInstance().log("<<<<<< SEND REQ  CATCH >>>>>>");
            responseCode = 400;
        	DebugLog.getInstance().log("LicenceClient sendRequest: Exception: " + e);
        }
        catch (Throwable t)
        {
        	// Any other failure keeps the current response code.
        }
		finally
		{
			DebugLog.getInstance().log("<<<<<< SEND REQ  FINALLY >>>>>>");
        	try
			{
            	if (in != null) in.close();

            	if (out != null) out.close();

            	if (conn != null) conn.close();
        	}
			catch (IOException e )
			{
        		DebugLog.getInstance().log("LicenceClient sendRequest: Exception: " + e);
			}
		}

        DebugLog.getInstance().log("SEND REQ RETURN VALUE : " + responseCode );

        return responseCode;
	}


	/**
	 * Extracts a string from a series of tags. The tags will always be within the encoded
	 * content.
	 * @param toParse the content to search within
	 * @param start the start tag, e.g. <key>
	 * @param end the end tag, e.g. </key>
	 * @return the String between the start and end tag
	 */
	private static String getStringFromTags( String toParse, String start, String end )
	{
		String ret = null;

		DebugLog.getInstance().log("LicenceClient getStringFromTags: toParse: " + toParse);

		int a = toParse.indexOf( start );
		int b = toParse.indexOf( end );

		if ( a > -1 && b > a + start.length() )
		{
			ret = toParse.substring( a + start.length(), b );
		}

		return ret;
	}
}
