/*
 * Splits a byte stream into text tokens, keywords, bracketed strings and delimited sections, and
 * hands object parsing to a filter built at construction. Construction picks a filtered stream
 * with flag true when mode is 1 and false otherwise, sharing a document context bound to this
 * reader. The scanners peek with readString or nextByte, consume with readByte or readChar, and
 * step back with relative seeks; resolveName scans ahead for both delimiters and then rewinds to
 * where the start match begins. End of stream either ends a loop through isEof or is caught as
 * EndOfStreamException, keeping what was gathered.
 */
package ILil.IL1Iii.IL1Iii.io.stream;

import app.pdf.signature.util.CryptoUtils;
import pdf.error.ValidationError;
import config.node.ObjectSource;
import config.node.PdfDocumentContext;
import config.node.PdfObject;
import app.io.stream.FontTableReader;
import app.codec.state.TokenStack;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.CharCategories;
import app.bytes.util.StringUtil;
import app.file.stream.AsyncStream;
import app.file.stream.EndOfStreamException;
import app.text.encoding.codecs.CodePageEncoding;
import solvalin.lib.engine.model.factory.ObjectFactory;

/**
 * Reads lexical tokens from a byte stream.
 */
public class TokenReader extends ByteStreamReader implements PdfLexer {

    private int mode;
    private TokenStack context;
    private StreamFilter filter;

    public TokenReader(AsyncStream source, int mode, boolean ownsSource) {
        super(source, ownsSource);
        this.mode = mode;
        this.context = ObjectFactory.createRootNode();
        PdfDocumentContext doc = new PdfDocumentContext(this);
        if (this.filter == null) {
            switch ((this.mode)) {
                case 1:
                    this.filter = ObjectFactory.createFilteredStream(this, doc, true);
                    break;
                default:
                    this.filter = ObjectFactory.createFilteredStream(this, doc, false);
                    break;
            }
        }
    }

    /**
     * Returns the index of the first condition found at the current position, or -1.
     */
    private int indexOfMatch(String[] matchConditions) {
        // Conditions are tried in array order, each against a non-consuming read of its own
        // length, so the earlier one wins; for {"<<", "<"} at "<<" the result is 0.
        for (int i = 0; i < matchConditions.length; i++) {            
            if (matchConditions[i].equals(readString(matchConditions[i].length()))) {
                return i;
            }
        }
        return -1;
    }    

    @Override
    public String readKeyword() {
        skipComment();
        String data = "";
        while (FontTableReader.isKeywordPart(data, peek()) && !isEof()) {
            data = StringUtil.concatChar(data, readChar());
        }        
        return data;
    }

    public String readToken(){    	    	
        String reader = new StringBuilder().toString();
        boolean stoppingCondition = false;
        while (!stoppingCondition) {
            try {
                byte nextByte = readByte();
                char nextChar = (char) (nextByte & 0xFF);               
                // Stops at a regular character unless it is a backslash or '#', which stay part of
                // the token.
                stoppingCondition = FontTableReader.isRegularChar(nextChar) && nextChar != '\\' && nextChar != '#';
                // Whitespace outside 33–126 ends the token when at most 126; above 126 the next
                // byte is read, and a backslash (92) ends the token while any other byte is
                // decoded with the first as UTF-8, the later byte placed first.
                if (!stoppingCondition && ((nextChar < 33 || nextChar > 126) && CharCategories.isWhiteSpace(nextChar))) {
                    stoppingCondition = nextChar <= 126;    
                	if(!stoppingCondition){
                        byte nextByte2 = readByte();
                        if (nextByte2 == 92) {
                            stoppingCondition = true;
                		}else{
                            byte[] bytes = new byte[] { nextByte2, nextByte };
                            nextChar = CodePageEncoding.getUtf8WithBom().decodeToString(bytes).charAt(0);
                		}
                	}
                }
                if (!stoppingCondition) {
                    reader += nextChar;
                }else{
                    // Steps back one byte so the stopping character stays unread; in the two-byte
                    // case only the backslash is returned to the stream.
                    seek(-1, 1);
                }
            } catch (EndOfStreamException endOfStreamException) {
                break;
            }
        }
        return reader;
    }  
    
    @Override
    public void skipWhitespace(){    	
    	this.filter = null;
    }

    /**
     * Reads a parenthesised or angle-bracketed value, dropping escaped line breaks.
     */
    public String readBracketed() {
        String reader = new StringBuilder().toString();
        try {
            // The first character picks the form: '(' reads a nested literal, '<' reads to the
            // first '>', and anything else is returned alone.
            char c = readChar();
            reader += c;
            if (c == '(') {
                int brackets = 1;
                int closed = 0;
                boolean slasched = false;
                int slashCount = 0;
                boolean exit = false;
                while (!exit) {
                    char b = readChar();
                    reader += b;
                    // Parentheses count only when unescaped; slasched is set after an odd run of
                    // backslashes, so in "a\\)" the ')' counts and in "a\)" it does not.
                    if(b == '(' && !slasched){
                    	brackets++;                    	
                    }else if(b == ')' && !slasched){
                    	closed++;
                    }
                    if(b == '\\'){
                    	slashCount++;
                    }else{
                    	slashCount = 0;
                    }
                    slasched = slashCount % 2 != 0;
                    // brackets starts at 1 for the opening '(', so "(a(b)c)" exits at the final
                    // ')' when both counters reach 2.
                    if(b == ')' && (brackets == closed)){
                    	exit = true;
                    }
                }
            }else if(c == '<'){
            	boolean exit = false;            	
                while (!exit) {
                    char b = readChar();
                    reader += b;
                    if(b == '>'){
                    	exit = true;                    	
                    }
                }
            }
        } catch (EndOfStreamException endOfStreamException) {
        }
        
        // A stream that ends mid-value still yields the partial text, opening bracket included.
        String output = reader;
        int f = CryptoUtils.findOffset(output, "\\" + "\n", (short) 4);
        int g = CryptoUtils.findOffset(output, "\\\r", (short) 4);
        
        if(f != -1 || g != -1){
            output = StringUtil.replace(output, "\\" + "\n", "");
            output = StringUtil.replace(output, "\\\r", "");
            // Backslash-CR was already removed above, so a backslash-CR-LF sequence ends up as a
            // bare LF before this replacement runs.
            output = StringUtil.replace(output, "\\\r\n", "");
        }
        
        return output;
    }    

    @Override
    public void close() {
        super.close();
        // Cleared after the base close, so getFilter and getContext return null even when the
        // stream was not owned and stays open.
        this.filter = null;
        this.context = null;
    }

    @Override
    public void dispose() {
        this.close();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public TokenStack getContext() {
        return this.context;
    }

    @Override
    public StreamFilter getFilter() {
        return this.filter;
    }

    @Override
    public PdfObject parseObject(ObjectSource _objParser){
        skipComment();
        return ((FilterChain) getFilter()).tokenize();        
    }

    /**
     * Finds the first start condition, then the first end condition after it, and returns
     * the text between them read from the start condition's position.
     */
    @Override
    public String resolveName(String[] startConditions, String[] endConditions, boolean addConditions) {
        if (startConditions == null) {
            throw new ArgumentNullException("startConditions");            
        }else if (endConditions == null) {
            throw new ArgumentNullException("endConditions");            
        }else{
        	int startIndex = -1;
        	int endIndex = -1;
            // indexOfMatch only peeks, so once a match is found the position rests on its first
            // byte.
            while ((startIndex < 0) && !isEof()) {
                startIndex = this.indexOfMatch(startConditions);
                if (startIndex < 0) {
                    readByte();
                }
            }
            // The end search starts at the start match itself, so an end condition overlapping the
            // start text can match here.
            long tempReference = getPosition();
            while ((endIndex < 0) && !isEof()) {
                endIndex = this.indexOfMatch(endConditions);
                if (endIndex < 0) {
                    readByte();
                }
            }
            // Mode 0 positions absolutely, rewinding so readBetween consumes from the start match.
            seek(tempReference, 0);
            if (startIndex >= 0 && endIndex >= 0) {
                return readBetween(startConditions[startIndex], endConditions[endIndex], addConditions);
            }
            // Reached when no start condition, or no end condition after it, appears before the end of the stream.
            throw new ValidationError("Incorect file format");           
        }
    }    

    @Override
    public void skipComment() { 
        try {
        	// The first character is always consumed; only when the whitespace run ends is one
        	// byte stepped back.
        	char tempLexeme = readChar();
            // If the stream ends on whitespace the method returns without stepping back.
            if (isEof() && FontTableReader.isWhitespace(tempLexeme)) {
                return;
            }
            while (FontTableReader.isWhitespace(tempLexeme)) {
            	tempLexeme = readChar();
                if (isEof() && FontTableReader.isWhitespace(tempLexeme)) {
                    return;
                }
            }
            seek(-1, 1);
            
        } catch (EndOfStreamException endOfStreamException) {
        }
    }

    /**
     * Skips to the start delimiter and reads up to the end delimiter, optionally keeping both delimiters.
     */
    public String readBetween(String startString, String endString, boolean addDelimiters) {
        while (!startString.equals(readString(startString.length())) && !isEof()) {
            readByte();
        }        
        
        String data = new StringBuilder().toString();        
        int startDelimiterLength = startString.length();
        if (addDelimiters) {
            // Exactly the delimiter length is consumed, so the delimiter is copied or dropped but
            // never left in the stream.
            data += FontTableReader.toAsciiString(readRawBytes(startDelimiterLength));
        }else{
        	readRawBytes(startDelimiterLength);
        }        
        while (!endString.equals(readString(endString.length())) && !isEof()) {
            // With "(" and ")", input "(abc)" gives "abc", or "(abc)" when delimiters are added.
            data += (char) ((readByte()) & 0xFF);
        }        
        
        int endDelimiterLength = endString.length();
        if (addDelimiters) {
            data += FontTableReader.toAsciiString(readRawBytes(endDelimiterLength));
        }else{
        	readRawBytes(endDelimiterLength);
        }        
        return data;
    }

    @Override
    public void reset() {
        try {
        	// nextByte yields 0x7F at end of stream instead of throwing, so isEof is checked too.
        	char tempLexeme = (char) ((nextByte()) & 0xFF);
            if (isEof() && !FontTableReader.isWhitespace(tempLexeme)) {
                return;
            }
            // Consumes whitespace through the first line ending, LF, CR, or CR followed by LF; for
            // " \r\nX" it takes space, CR and LF and leaves X next, and without a line ending it
            // stops before the first non-whitespace character.
            while (FontTableReader.isWhitespace(tempLexeme)) {
                if (tempLexeme == 10) {
                    readChar();
                    return;
                }                
                if (tempLexeme == 13) {
                    readChar();
                    tempLexeme = (char) ((nextByte()) & 0xFF);
                    if (tempLexeme != 10) {
                        return;
                    }else{
                    	readChar();
                    	return;                    	
                    }                    
                }
                readChar();
                tempLexeme = (char) ((nextByte()) & 0xFF);
                if (isEof() && FontTableReader.isWhitespace(tempLexeme)) {
                    return;
                }
            }
                
        } catch (EndOfStreamException endOfStreamException) {
        }
    }    
}
