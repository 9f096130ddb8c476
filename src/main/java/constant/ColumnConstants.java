package constant;

/** Types of the home columns; a column of an unknown type is shown by the default page. */
public class ColumnConstants {
    public static final int TYPE_DEFAULT = 0;
}
