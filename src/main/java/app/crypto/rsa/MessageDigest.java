package app.crypto.rsa;

import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.CryptoConfig;

public abstract class MessageDigest extends CipherEngine
{
    protected MessageDigest()
    {
        hashSize = 128;
    }

    /**
     * A name the lookup maps to null yields an Md2Digest. An object of another type fails
     * the cast with ClassCastException.
     */
    public static MessageDigest getInstance(String name)
    {
        MessageDigest constructedAlgorithm = (MessageDigest) CryptoConfig.createFromName(name);

        if(constructedAlgorithm == null)
        {
            constructedAlgorithm = new Md2Digest();
        }

        return constructedAlgorithm;
    }

    public static MessageDigest getMD2()
    {
        return MessageDigest.getInstance("MD2");
    }
}
