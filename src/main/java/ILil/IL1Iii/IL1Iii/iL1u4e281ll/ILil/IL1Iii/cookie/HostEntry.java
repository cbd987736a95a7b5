/*
 * Mutable holder for a host's name, addresses and aliases. HostResolver fills it through the
 * setters, and only the addresses can be read back.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

public class HostEntry {
    private String hostName;
    private KeyCache[] addresses;
    private String[] aliases;

    public void setAliases(String[] values) {
        aliases = values;
    }

    public KeyCache[] getAddresses() {
        return addresses;
    }

    public void setAddresses(KeyCache[] values) {
        addresses = values;
    }

    public void setHostName(String value) {
        hostName = value;
    }
}
