/*
 * Declares an empty interface in package eliza, with no members to implement.
 */
package eliza;

public interface  APPLECOM
{
}
