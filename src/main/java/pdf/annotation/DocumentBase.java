/*
 * Wraps a PdfDocument model as a reader handle and builds the helper objects bound to it: form
 * collection, info, outlines, actions, destinations and the page-resource cache. The static
 * helpers use a per-thread call depth and global product and runtime flags to decide whether to
 * cut lists down to four entries or to throw a SecurityError for page indexes above four. Each
 * instance getter checks disposal first. dispose tears the helpers down in a fixed order, after
 * which those getters throw ObjectDisposedException.
 */
package pdf.annotation;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;
import app.bytes.util.BaseCodec;
import app.bytes.util.ObjectDisposedException;
import app.collections.buffer.IList;
import app.collections.buffer.HebrewCalendar;
import app.runtime.RuntimeFlags;
import app.doc.engine.pdf.stats.StatsCounter;
import app.runtime.Transaction;
import app.util.hash.ValueConverter;
import app.pdf.core.io.xref.XrefTable;
import pdf.document.DefaultPdfDocument;
import pdf.document.PdfDocument;
import pdf.document.PdfFieldUtil;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObjectSource;
import pdf.error.SecurityError;

abstract class DocumentBase implements ReaderHandle {

      /**
       * Per-thread depth that both constructors reset to 0. On a thread where no constructor ran,
       * get() returns null and unboxing it throws, which isInCall catches; it then resets the
       * depth to 0 and reports false.
       */
      private static ThreadLocal<Integer> callDepth = new ThreadLocal<Integer>();
      private boolean initialized;
	/**
	 * Assigned by the PageList constructor while the pageList field initializer runs, which is
	 * before either constructor body.
	 */
	PageNode rootPage;
	
      private Transaction transaction;
	private ParentNode pageStore;
	
      private String title = "";
      private PageCopier pagesCache = null;
	/**
	 * 以对象偏移为键的资源缓存
	 */
      private HebrewCalendar pageMap = new HebrewCalendar();
	
      private boolean disposing = false;
	
      public final ItemList<PageNode> pageList = new PageList(this);

      private boolean disposed;
      private boolean strictMode;

	PdfDocument documentModel;
	
      private PageCollection layers;
      private DictionaryBase styles;
      private Outlines frames;
      private AdditionalActions additionalActions;
      private FormFieldList annotations;
      private DocumentInfo pageSettings;

      static
      {
            new ReentrantLock();
      }

	/**
	 * The seven-argument model is created before initModels, because initModels reads the model's
	 * xref. Afterwards layers is replaced and emptied by deletions until size() is 0, and the
	 * other helpers are recreated. pageStore is the only one kept from initModels.
	 */
	public DocumentBase()
	{
            callDepth.set(0);
            disposed = false;
            strictMode = false;
            documentModel = new DefaultPdfDocument(7, "", "", "");
            initModels();
            layers = new PageCollection(this);
            while (layers.size() > 0)
            {
                  layers.delete(1);
            }
            styles = new DictionaryBase(this);
            frames = new Outlines(this);
            additionalActions = new AdditionalActions(this);
            annotations = new FormFieldList(this);
            pageSettings = new DocumentInfo(this);
	}
	
	/**
	 * Unlike the default constructor, this keeps the helpers exactly as initModels built them.
	 */
	public DocumentBase(String password, String email)
	{
            callDepth.set(0);
            disposed = false;
            strictMode = false;
            initDocument(password, email);
	}
	
	/**
	 * 超出页数限制时抛出异常
	 */
	static void ensureWithinLimit(ObjectSource entry, int pageIndex)
	{
            if (exceedsPageLimit(entry, pageIndex))
            {
                  throw new SecurityError(PdfFieldUtil.getLimitMessage());
            }
	}

	/**
	 * 受限时列表最多保留4项
	 */
	static void trimLayers(DocumentBase reader, IList items)
	{
            if (!isBatchMode() && !reader.isRestricted() && !isInCall() && !items.isReadOnly())
            {
                  while (items.size() > 4)
                  {
                        items.removeAt(items.size() - 1);
                  }
            }
	}
	
      /**
       * Evaluates the same condition isRestricted returns, without its transaction check.
       */
      private static boolean isBatchMode()
      {
            return ProductState.getLevel() == 2 || RuntimeFlags.getMode() == 1;
      }

	/**
	 * True only for an index above 4 with every gate open: index 5 gives true, index 4 gives
	 * false.
	 */
	static boolean shouldTrim(DocumentBase reader, int index)
	{
            return !isInCall() && !isBatchMode() && !reader.isRestricted() && index > 4;
	}

	/**
	 * 受限时列表最多保留4项
	 */
	static void trimPages(DocumentBase reader, app.bytes.util.Group items)
	{
            // Same rule and same limit of 4 as trimLayers, for app.bytes.util.Group lists.
            if (!isBatchMode() && !reader.isRestricted() && !isInCall() && !items.isReadOnly())
            {
                  while (items.size() > 4)
                  {
                        items.removeAt(items.size() - 1);
                  }
            }
	}
	
	/**
	 * A null email selects the password-only model constructor.
	 */
	private void initDocument(String password, String email)
	{
            if (email != null)
            {
                  documentModel = new DefaultPdfDocument(password, email);
            }
            else
            {
                  documentModel = new DefaultPdfDocument(password);
            }
            initModels();
	}

	/**
	 * 超出页数限制时抛出异常
	 */
	static void checkPageLimit(DocumentBase reader, int index)
	{
            if (shouldTrim(reader, index))
            {
                  throw new SecurityError(PdfFieldUtil.getLimitMessage());
            }
	}

	/**
	 * The catalog of the document's xref must be a DocumentBase, otherwise the cast throws
	 * ClassCastException.
	 */
	static boolean exceedsPageLimit(ObjectSource document, int pageIndex)
	{
            DocumentBase reader = (DocumentBase)document.getXref().getCatalog();
            return shouldTrim(reader, pageIndex);
	}

      /**
       * Registers this instance as the reader on the root's xref, which checkedCast requires to be
       * an XrefTable. It then builds fresh helpers, each given this instance, and adds 1 to the
       * shared stats counter.
       */
      private void initModels()
      {
            StatsCounter.getInstance().addBytesOnly(1L);
            XrefTable xref = ValueConverter.checkedCast(this.documentModel.getRoot().getXref(), XrefTable.class);
            xref.setReader(this);
            this.layers = new PageCollection(this);
            this.styles = new DictionaryBase(this);
            this.frames = new Outlines(this);
            this.additionalActions = new AdditionalActions(this);
            this.annotations = new FormFieldList(this);
            this.pageSettings = new DocumentInfo(this);
            this.pageStore = new ParentNode(this);
            initialized = false;
      }

	/**
	 * 受限时列表最多保留4项
	 */
	static void trimFrames(ObjectSource document, app.bytes.util.Group frames)
	{
            DocumentBase reader = (DocumentBase)document.getXref().getCatalog();
            if (!isBatchMode() && !reader.isRestricted() && !isInCall() && !frames.isReadOnly())
            {
                  while (frames.size() > 4)
                  {
                		frames.removeAt(frames.size() - 1);
                  }
            }
	}
	
      /**
       * Reports true only for a positive depth; a negative depth is first reset to 0.
       */
      private static boolean isInCall()
      {
            try
            {
                  if (callDepth.get() < 0)
                        callDepth.set(0);
                  return callDepth.get() > 0;
            }
            catch (Exception e)
            {
                  callDepth.set(0);
                  return callDepth.get() > 0;
            }
      }
	
      private void ensureNotDisposed()
      {
            if (this.disposed)
            {
                  throw new ObjectDisposedException("Document");
            }
      }

      /**
       * Built lazily on the first call from the model root cast to ObjectSource, with caching
       * switched on. Later calls return the same instance.
       */
      public PageCopier getPagesCache()
      {
            ensureNotDisposed();
            if (pagesCache == null)
            {
                  pagesCache = new PageCopier(ValueConverter.checkedCast(documentModel.getRoot(), ObjectSource.class));
                  pagesCache.setCacheEnabled(true);
            }
            return pagesCache;
      }

	@Override
	public PdfDocument getDocument()
	{
		return documentModel;
	}
	
      @Override
      public DocumentInfo getInfo()
      {
            ensureNotDisposed();
            return pageSettings;
      }
	
      /**
       * Returns null when nothing was attached at this offset, and throws if the stored value is
       * not a PdfResources.
       */
      final PdfResources getPageFor(PdfObjectSource source)
      {
            ensureNotDisposed();
            return (PdfResources)pageMap.get3(source.getOffset());
      }

/**
 * Returns the same product-level and runtime-mode test as isBatchMode.
 */
final boolean isRestricted()
{
	if (transaction != null) {
		throw null;
	}
      return ProductState.getLevel() == 2 || RuntimeFlags.getMode() == 1;
}

      @Override
      public PageCollection getAcroForm()
      {
            ensureNotDisposed();
            return layers;
      }
	
      @Override
      public void dispose()
      {
            if (!disposed)
            {
                  if (documentModel != null)
                  {
                        documentModel.dispose();
                        documentModel = null;
                        if (getAcroForm() != null)
                        {
                              Iterator it = getAcroForm().pageMap.keys().iterator();

                              while(it.hasNext())
                              {
                                    // Keys are boxed offsets, and each value must be a PdfPage for
                                    // the cast.
                                    int r = (Integer)it.next();
                                    PdfPage rr = (PdfPage)getAcroForm().pageMap.get3(r);
                                    rr.release();
                              }
                        }

                        getAcroForm().release();
                        additionalActions.document = null;
                        additionalActions = null;
                        annotations.document = null;
                        if (annotations.acroForm != null)
                        {
                              annotations.acroForm.dispose();
                        }

                        annotations = null;
                        frames.docContext = null;
                        frames = null;
                        pageMap.clear();
                        pageMap = null;
                        layers.document = null;
                        layers = null;
                        pageSettings = null;
                        pagesCache = null;
                        styles.cache.dispose();
                        styles.cache = null;
                        styles = null;
                  }

                  this.disposed = true;
            }
      }
	
      @Override
      protected void finalize() throws Throwable
      {
            super.finalize();
      }

      @Override
      public FormFieldList getDestinations()
      {
            ensureNotDisposed();
            return annotations;
      }

	/**
	 * 缓存资源对象,并判断它是否为Pages节点的资源
	 */
	final void attachPage(PdfObjectSource source, PdfResources page)
	{
            ensureNotDisposed();
            pageMap.setEntry(source.getOffset(), page);
            page.setStream(source);
            PdfDictionary pageNode = documentModel.getRoot().asDictionary().getEntry("Pages").asDictionary();
            PdfObjectSource pagesSource = documentModel.getRoot().asDictionary().getEntry("Pages").asParent();
            if (pageNode != null)
            {
                  PdfObjectSource r;
                  if (pageNode.containsKey("Resources"))
                  {
                        r = pageNode.getEntry("Resources").asParent();
                        if (r != null && r.getOffset() == source.getOffset())
                        {
                              page.markLoaded(true);
                        }
                        else if (pagesSource != null && pagesSource.getOffset() == source.getOffset())
                        {
                              page.markLoaded(true);
                        }
                  }
            }

      }

      /**
       * Reports whether the root's stream codec is encrypted.
       */
      @Override
      public boolean isModified()
      {
            ensureNotDisposed();
            return documentModel.getRoot().getStreamCodec().isEncrypted();
      }

      /**
       * Empty base for the list's root node, carrying only BaseCodec behaviour.
       */
      public abstract static class PageNode extends BaseCodec
      {
      }

}
