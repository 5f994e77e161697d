/*
 * Server stand-in (see LocalServer): a GraphQL error a handler answers with; it goes back in the
 * response's "errors" list.
 */
package stubs.server;

public class GraphQLError extends Exception {
    public GraphQLError(String message) {
        super(message);
    }
}
