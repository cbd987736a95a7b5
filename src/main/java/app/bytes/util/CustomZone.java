package app.bytes.util;

final class CustomZone extends UriScheme {
    
	public CustomZone() {}
	
    /**
     * Sets the schemeName field inherited from UriScheme.
     */
    public CustomZone(String id)
    {
        this.schemeName=id;
    }
}
