package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

/**
 * The setters store the given arrays, and getAddresses returns that same array.
 */
public class HostEntry {
    private String hostName;
    private IpAddress[] addresses;
    private String[] aliases;

    public void setAliases(String[] values) {
        aliases = values;
    }

    public IpAddress[] getAddresses() {
        return addresses;
    }

    public void setAddresses(IpAddress[] values) {
        addresses = values;
    }

    public void setHostName(String value) {
        hostName = value;
    }
}
