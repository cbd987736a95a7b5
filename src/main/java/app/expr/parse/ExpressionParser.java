/*
 * Builds one expression tree from a flat list of tokenized nodes. parse rejects separator tokens,
 * then reduceOperators folds binary operators into OperatorNode instances one precedence level at
 * a time, and foldTernary folds what remains of "condition ? a : b" into ConditionalOperatorNode
 * instances. Both folds copy tokens into a fresh deque and decide from its last element whether to
 * combine. isTruthy is a separate helper that maps an evaluated value to a boolean.
 */
package app.expr.parse;

import app.expression.node.AndNode;
import app.expression.node.ConditionalOperatorNode;
import app.expression.node.DivisionNode;
import app.expression.node.EqualsNode;
import app.expression.node.GreaterThanNode;
import app.expression.node.GreaterThanOrEqualNode;
import app.expression.node.LessThanNode;
import app.expression.node.LessThanOrEqualNode;
import app.expression.node.MinusNode;
import app.expression.node.ModuloNode;
import app.expression.node.MultiplyNode;
import app.expression.node.NotEqualsNode;
import app.expression.node.OperatorNode;
import app.expression.node.OrNode;
import app.expression.node.PlusNode;
import expr.functions.parse.nodes.ConditionalNode;
import expr.functions.parse.nodes.ExpressionNode;
import app.lib.expr.functions.parse.token.Operator;
import app.lib.expr.functions.parse.token.Separator;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {

    /**
     * After operator reduction, each branch and each condition is already one node. When the last
     * kept element is a COLON, the current token is the false branch, and the three elements
     * before the colon must be trueBranch, QUESTION and condition. A folded node can itself become
     * a later condition, so "a ? b : c ? d : e" folds to "(a ? b : c) ? d : e".
     */
    private static Deque<ExpressionNode> foldTernary(Deque<ExpressionNode> tokens) {
        Deque<ExpressionNode> folded = new LinkedList<>();

        for (ExpressionNode token : tokens) {
            if (folded.isEmpty()) {
                folded.addLast(token);
                continue;
            }

            if (folded.peekLast().getType() != Operator.COLON) {
                folded.addLast(token);
                continue;
            }

            // stack holds "condition ? trueBranch :", the current token is the false branch
            folded.pollLast();
            ExpressionNode trueBranch = folded.pollLast();

            if (folded.pollLast().getType() != Operator.QUESTION) {
                throw new IllegalStateException();
            }

            ExpressionNode condition = folded.pollLast();

            ConditionalNode conditionalNode = new ConditionalOperatorNode();
            conditionalNode.setCondition(condition);
            conditionalNode.setTrueBranch(trueBranch);
            conditionalNode.setFalseBranch(token);

            folded.addLast(conditionalNode);
        }

        return folded;
    }

    /**
     * The cast relies on the caller having checked Operator.isOperator. Operator types that are
     * not listed, QUESTION and COLON among them, throw UnsupportedOperationException naming the
     * type.
     */
    private static ExpressionNode createOperation(ExpressionNode left, ExpressionNode operator, ExpressionNode right) {
        OperatorNode node;

        switch ((Operator) operator.getType()) {
            case PLUS -> node = new PlusNode();
            case MINUS -> node = new MinusNode();
            case MULTI -> node = new MultiplyNode();
            case DIVISION -> node = new DivisionNode();
            case MOD -> node = new ModuloNode();
            case EQ -> node = new EqualsNode();
            case NOT_EQ -> node = new NotEqualsNode();
            case GT -> node = new GreaterThanNode();
            case LT -> node = new LessThanNode();
            case GT_EQ -> node = new GreaterThanOrEqualNode();
            case LT_EQ -> node = new LessThanOrEqualNode();
            case DOUBLE_AMP -> node = new AndNode();
            case DOUBLE_BAR -> node = new OrNode();
            default -> throw new UnsupportedOperationException(operator.getType().toString());
        }

        node.setLeft(left);
        node.setRight(right);

        return node;
    }

    /**
     * position bounds the expr prefix used as the IllegalArgumentException message, so it must lie
     * between 0 and expr.length(). Leftovers such as a trailing operator, an unmatched question
     * mark, or two operands with no operator between them leave several nodes and end in
     * IllegalStateException.
     */
    public static ExpressionNode parse(List<ExpressionNode> tokens, String expr, int position) {
        checkTokens(tokens, expr, position);
        Deque<ExpressionNode> reduced = foldTernary(reduceOperators(tokens, expr, position));


        if (reduced.size() != 1) {
            throw new IllegalStateException();
        }

        return reduced.getFirst();
    }

    /**
     * At level i, an operator of that precedence sitting last in the new deque is combined with
     * the node before it and with the current token. The result becomes the left operand of the
     * next operator, so "a - b - c" folds to "(a - b) - c". Operators of other levels are copied
     * unchanged and wait for their own pass.
     */
    private static Deque<ExpressionNode> reduceOperators(List<ExpressionNode> tokens, String expr, int position) {
        Deque<ExpressionNode> reduced = new LinkedList<>(tokens);

        // one pass per precedence level, highest level folded first
        for (int i = 5; i >= 1; i--) {
            Deque<ExpressionNode> newReduced = new LinkedList<>();

            for (ExpressionNode token : reduced) {
                if (newReduced.isEmpty()) {
                    newReduced.addLast(token);
                    continue;
                }

                if (!Operator.isOperator(newReduced.peekLast().getType())) {
                    newReduced.addLast(token);
                }
                else if ((((Operator) newReduced.peekLast().getType()).getPrecedence()) == i) {
                    ExpressionNode operator = newReduced.pollLast();
                    ExpressionNode left = newReduced.pollLast();

                    // Adjacent operators, as in "a * - b", leave one side without an operand,
                    // whichever level is folded first.
                    if (Operator.isOperator(left.getType()) || Operator.isOperator(token.getType())) {
                        throw new IllegalArgumentException(expr.substring(0, position));
                    }

                    newReduced.addLast(createOperation(left, operator, token));
                }
                else {
                    newReduced.addLast(token);
                }
            }

            reduced = newReduced;
        }

        return reduced;
    }

    /**
     * Returns false for null, Boolean false and any Number whose float value is below zero, and
     * true for everything else, including 0, NaN and non-numbers. The float conversion matters at
     * the edge: a double of -1e-50 becomes -0.0f, which is not below zero, so it counts as true.
     */
    public static boolean isTruthy(Object condition) {
        if (condition == null) {
            return false;
        }

        if (condition instanceof Boolean && !((boolean) condition)) {
            return false;
        }

        return !(condition instanceof Number) || !(((Number) condition).floatValue() < 0);
    }

    private static void checkTokens(List<ExpressionNode> tokens, String expr, int position) {
        for (ExpressionNode token : tokens) {
            if (Separator.isSeparator(token.getType())) {
                throw new IllegalArgumentException(expr.substring(0, position));
            }
        }
    }

}
