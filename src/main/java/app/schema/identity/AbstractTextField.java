/*
 * Stores settable text and an enabled flag on top of XmlSchemaExternal, and nests a registrar that
 * binds itself to Integer.
 */
package app.schema.identity;

import app.bytes.util.Node2;

public abstract class AbstractTextField extends XmlSchemaExternal
{
   /**
    * Not final and package-private, so code in this package can change it for every instance.
    */
   static int maxLength = 4095;
   private String text;
   private boolean enabled;

   protected AbstractTextField()
   {
      super();
   }

   public boolean isEnabled()
   {
      return this.enabled;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   public String getText()
   {
      return this.text;
   }

   public void setText(String text)
   {
      this.text = text;
   }

   int getDefaultValue()
   {
      return 0;
   }

   public static final class IntegerRegistrar extends Node2
   {
      // Binds this registrar to the Integer type
      static
      {
         register(new TypeBinding(IntegerRegistrar.class, Integer.class));
      }

      /**
       * Private, so only code inside AbstractTextField can create instances.
       */
      private IntegerRegistrar()
      {
         super();
      }
   }
}
