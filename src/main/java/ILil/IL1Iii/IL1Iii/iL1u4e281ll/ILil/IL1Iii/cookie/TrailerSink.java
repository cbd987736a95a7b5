package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

/**
 * Takes the trailer header lines that ChunkedDecoder reads after the last chunk, one
 * "Name: value" line per call.
 */
public interface TrailerSink {
    void addTrailer(String line);
}
