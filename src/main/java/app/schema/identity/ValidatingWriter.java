package app.schema.identity;

/**
 * Forwards written values to a {@link ValidatingXmlReader}.
 *
 */

final class ValidatingWriter extends HebrewCalendar {
    private ValidatingXmlReader validator;


    /**
     * Constructor.
     *
     * @param validator the validator.
     */

    ValidatingWriter(ValidatingXmlReader validator) {
        super();
        this.validator = validator;
    }


    /**
     * Passes the specified value and context to the validator.
     *
     * @param value the raw value.
     * @param context an optional value context.
     *
     */

    @Override
    public final void write(Object value, ValidationEvent context) {
        // Every write goes to the validator; this writer stores nothing, so any rejection comes
        // from checkValue.
        validator.checkValue(value, context);
    }

}
