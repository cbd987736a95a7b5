/*
 * Stores one key pair entry per DrbgConfig as a small XML document, either as a file in a shared
 * key-store directory or, when useKeyStore is false, in a process-wide map keyed by the same path.
 * The constructor copies the parameters, and getFilePath derives a cached name from strength,
 * container name and reseedCount, so save, load and deleteEntry all address the same entry. save
 * writes the toXml output, and load reads it back through readXml, which recovers only the alias.
 * The directory is resolved lazily under the static lock.
 */
package app.crypto.rsa;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.NonceSource;
import app.bytes.util.OsProbe;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.crypto.primitives.CryptoException;
import app.crypto.primitives.DigestAlgorithm;
import app.crypto.primitives.DrbgConfig;
import app.file.stream.AsyncStream;
import app.file.stream.CertDirectory;
import app.file.stream.Charsets;
import app.file.stream.Directory;
import app.file.stream.FileHelper;
import app.file.stream.BufferedCipherStream;
import app.parser.tree.TreeBuilder;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.StrBuilder;
import xml.element.XmlElement;

import java.util.TreeMap;

public class KeyPairStore
{
  /**
   * Private copy made by the constructor, so later changes to the caller's DrbgConfig do not alter
   * this entry's file name or XML.
   */
  private DrbgConfig keyData; // DrbgConfig
  private String alias;
  private static boolean useKeyStore = true;
  /**
   * Takes the place of the file system when useKeyStore is false. It is static, so every instance
   * shares it, keyed by the full string from getFilePath.
   */
  private static TreeMap<String, String> memoryStore = new TreeMap<String, String>();
  /**
   * keyStoreLocation holds the combined keypairs path once ensureKeyStore has run, and this flag
   * records whether that directory is known to exist.
   */
  private static boolean keyStoreReady;
  private static String keyStoreLocation;
  private static Object lock = new Object();
  /**
   * fileName and containerName are computed on first use and then cached, so they reflect keyData
   * as it was at that moment.
   */
  private String fileName;
  private String containerName;
  
  /**
   * Builds the document by string formatting, where {0} or {1} stands for OsProbe.newLine
   * depending on the call. The Name attribute is left out when nonce is null or empty, and Id is
   * left out when reseedCount is -1; for example, reseedCount -1 yields a bare <KeyValue> start
   * tag.
   */
  private String toXml()
  {
    StrBuilder sb = new StrBuilder();
    StrBuilder.format(sb, "<KeyPair>{0}\t<Properties>{0}\t\t<Provider ", OsProbe.newLine);
    
    if ((keyData.nonce != null) && (keyData.nonce.length() != 0))
    {
      StrBuilder.format(sb, "Name=\"{0}\" ", keyData.nonce);
    }
    
    StrBuilder.format(sb, "Type=\"{0}\" />{1}\t\t<Container ", keyData.strength, OsProbe.newLine);
    
    StrBuilder.format(sb, "Name=\"{0}\" />{1}\t</Properties>{1}\t<KeyValue", computeContainerName(), OsProbe.newLine);
    
    if (keyData.reseedCount != -1)
    {
      StrBuilder.format(sb, " Id=\"{0}\" ", keyData.reseedCount);
    }
    
    StrBuilder.format(sb, ">{1}\t\t{0}{1}\t</KeyValue>{1}</KeyPair>{1}", getAlias(), OsProbe.newLine);
    return sb.toString();
  }
  
  /**
   * Recovers only the alias, taken as the string form of the first child of KeyValue. A root tag
   * other than KeyPair, or an empty KeyValue, leaves alias unchanged.
   */
  private void readXml(String xml)
  {
    TreeBuilder tb = new TreeBuilder();
    tb.parse(xml);
    XmlElement root = tb.getRoot();
    
    if ("KeyPair".equals(root.getTag()))
    {
      XmlElement values = root.getChild("KeyValue");
      if (values.getChildren().size() > 0)
      {
        alias = values.getChildren().getItem(0).toString();
      }
    }
  }
  
  /**
   * On a fresh or reset location, keypairs is appended before the existence check, so a path given
   * to the constructor names the parent of the directory actually used. A creation failure is
   * rethrown as CryptoException with the path in the message. When useKeyStore is false nothing is
   * resolved, and the current location, possibly null, is returned.
   */
  private static String ensureKeyStore()
  {
    synchronized (lock)
    {
      if (useKeyStore)
      {
        if ((keyStoreLocation == null) || (!keyStoreReady))
        {
          if (keyStoreLocation == null)
          {
            keyStoreLocation = CertDirectory.getDefaultLocation();
          }
          
          keyStoreReady =  Directory.exists(keyStoreLocation = CertDirectory.combine(keyStoreLocation, "keypairs"));
          
          if (!keyStoreReady)
          {
            try
            {
              Directory.createDirectory(keyStoreLocation);
              keyStoreReady = true;
            }
            catch (RuntimeException e)
            {
              String msg = Localization.getText("Could not create user key store '{0}'.");
              throw new CryptoException(app.bytes.util.StringUtil.formatString(msg, keyStoreLocation), e);
            }
          }
        }
      }
    }
    
    return keyStoreLocation;
  }
  
  /**
   * Chosen once per instance. The name is default when bit 0x2 of the counter is set. When
   * personalization is null or empty, a new NonceSource.newGuid value is used, so a fresh instance
   * gets a different name. Otherwise the name is built from the MD5 of the UTF-8-with-BOM bytes of
   * personalization, so equal personalization strings feed the same bytes.
   */
  private String computeContainerName()
  {
    if (containerName == null)
    {
      String companyName;
      if ((keyData.getCounter() & 0x2) == 2)
      {
        companyName = "default";
      }
      else if ((keyData.personalization == null) || (keyData.personalization.length() == 0))
      {
        companyName = NonceSource.newGuid().toString();
      }
      else
      {
        byte[] str = CodePageEncoding.getUtf8WithBom().encode2(keyData.personalization);
        byte[] md5 = DigestAlgorithm.getMd5().computeHash(str);
        companyName = new NonceSource(md5).toString();
      }
      
      containerName = companyName;
    }
    
    return containerName;
  }
  
  private static DrbgConfig copyKeyData(DrbgConfig parameters)
  {
    DrbgConfig clone = new DrbgConfig(parameters.strength, parameters.nonce, parameters.personalization);
    clone.reseedCount = parameters.reseedCount;
    clone.setCounter(parameters.getCounter());
    return clone;
  }
  
  public String getAlias()
  {
    return alias;
  }
  
  /**
   * The pattern is [strength][container][reseedCount].xml. For example, strength 1, container
   * default and reseedCount -1 give [1][default][-1].xml, which is placed under the key-store
   * directory only in file mode. In memory mode the bare name is the map key.
   */
  public String getFilePath()
  {
    if (fileName == null)
    {
      fileName = app.bytes.util.StringUtil.formatString(ConfigSource.getInvariant(), "[{0}][{1}][{2}].xml", keyData.strength, computeContainerName(), Integer.valueOf(keyData.reseedCount));
      if (useKeyStore)
      {
        fileName = CertDirectory.combine(ensureKeyStore(), fileName);
      }
    }
    
    return fileName;
  }
  
  /**
   * Write-once: the value is ignored if an alias is already set, whether it came from the
   * constructor or from load.
   */
  public void setAlias(String value)
  {
    if (alias == null)
    {
      alias = value;
    }
  }
  
  public KeyPairStore(DrbgConfig parameters)
  {
    this(parameters, null, null);
  }
  
  /**
   * A non-null keyStorePath replaces the shared location for every instance and clears
   * keyStoreReady, so the next ensureKeyStore appends keypairs and checks or creates the
   * directory.
   */
  public KeyPairStore(DrbgConfig parameters, String alias, String keyStorePath)
  {
    if (parameters == null) throw new ArgumentNullException("parameters");
    keyData = copyKeyData(parameters);

    this.alias = alias;
    if (keyStorePath != null)
    {
      synchronized (lock)
      {
        keyStoreLocation = keyStorePath;
        keyStoreReady = false;
      }
    }
  }
  
  /**
   * Returns whether the entry exists. When it does, readXml assigns alias directly, bypassing the
   * write-once rule in setAlias.
   */
  public boolean load()
  {
    boolean storeExists;
    
    if (useKeyStore)
    {
      storeExists = FileHelper.fileExists(getFilePath());
      if (storeExists)
      {
        // The reader is closed in finally, even if reading or parsing throws.
        Charsets info = FileHelper.getFileInfo(getFilePath());
        try
        {
          readXml(info.readToEnd());
        }
        finally
        {
          if (info != null) info.close();
        }
      }
    }
    else
    {
      storeExists =  memoryStore.containsKey(getFilePath());
      if (storeExists)
      {
        readXml(memoryStore.get(getFilePath()));
      }
    }
    
    return storeExists;
  }
  
  /**
   * In file mode the delete is issued without checking whether the file exists; in memory mode a
   * missing key is simply skipped.
   */
  public void deleteEntry()
  {
    if (useKeyStore)
    {
      FileHelper.delete(getFilePath());
    }
    else if (memoryStore.containsKey(getFilePath()))
    {
      memoryStore.remove(getFilePath());
    }
  }
  
  /**
   * The mode value 2 is passed to openWithMode as given. The XML is written with a UTF-8-with-BOM
   * encoding, and finish runs before the stream is closed in finally.
   */
  public void save()
  {
    if (useKeyStore)
    {
      AsyncStream fs = FileHelper.openWithMode(getFilePath(), 2);
      try
      {
        BufferedCipherStream writer = new BufferedCipherStream(fs, CodePageEncoding.getUtf8WithBom());
        writer.writeString(toXml());
        writer.finish();
      }
      finally
      {
        if (fs != null) fs.closeStream();
      }
    }
    else
    {
      // Memory mode stores the XML text itself, so load parses the same string it would otherwise
      // read from a file.
      memoryStore.put(getFilePath(), toXml());
    }
  }
}
