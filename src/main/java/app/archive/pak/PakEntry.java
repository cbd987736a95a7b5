/*
 * Holds one archive entry's name together with the stream that PakReader fills with its inflated
 * data.
 */
package app.archive.pak;

import app.file.stream.AsyncStream;

public final  class PakEntry {
    private String name;

    private AsyncStream stream;

    public PakEntry(String name, AsyncStream entryStream) {
        this.name = name;
        this.stream = entryStream;           
    }

    public final AsyncStream getStream() {
        return this.stream; 
    }
}
