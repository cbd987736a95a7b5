package app.bytes.util;

final class CustomZone extends UriScheme {
    
	public CustomZone() {}
	
    /**
     * Sets the id field inherited from UriScheme.
     */
    public CustomZone(String id)
    {
        this.id=id;
    }
}
