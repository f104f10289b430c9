/*
 * Walks the tree depth-first, storing each visited node in a map under its id and recording one
 * edge from every operator node to each of its children. Each edge is added before the walk
 * descends into that child, so edges come out in pre-order: for (a ∧ b) ∨ c the order is OR to
 * AND, AND to a, AND to b, then OR to c. Read the getters only after the root has accepted the
 * visitor.
 */
package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Visitor that collects the nodes of a tree, indexed by id, and the edges
 * between each operator node and its children.
 */
public class DSTreeVisitorEdgesExtractor implements DSTreeNodeVisitor {

  /**
   * Keyed by getId(), so a later node with the same id replaces the earlier one.
   */
  private Map<Integer, DSTreeNode> nodes;
  private List<DSTreeEdge> edges;

  public DSTreeVisitorEdgesExtractor() {
    super();

    this.nodes = new HashMap<>();
    this.edges = new ArrayList<>();
  }

  @Override
  public void visitVariable(DSTreeVariable variable) {
    this.nodes.put(variable.getId(), variable);
  }

  @Override
  public void visitAnd(DSTreeAND and) {

    this.nodes.put(and.getId(), and);
    for (final DSTreeNode node : and.getChildren()) {
      this.edges.add(new DSTreeEdge(and.getId(), node.getId()));
      node.accept(this);
    }
  }

  @Override
  public void visitOr(DSTreeOR or) {

    this.nodes.put(or.getId(), or);
    for (final DSTreeNode node : or.getChildren()) {
      this.edges.add(new DSTreeEdge(or.getId(), node.getId()));
      node.accept(this);
    }
  }

  /**
   * Returns null for an id that was not visited.
   */
  public DSTreeNode getNodeById(final int nodeId) {
    return this.nodes.get(nodeId);
  }

  public Collection<DSTreeNode> getNodes() {
    // A read-only view that still shows nodes added by later visits.
    return Collections.unmodifiableCollection(this.nodes.values());
  }

  public List<DSTreeEdge> getEdges() {
    return Collections.unmodifiableList(this.edges);
  }

  /**
   * Class {@code DSTreeEdge} represents a edge of a tree.
   */
  public class DSTreeEdge {
    private Integer sourceId;
    private Integer targetId;

    public DSTreeEdge(final int sourceId, final int targetId) {
      super();
      this.sourceId = sourceId;
      this.targetId = targetId;
    }

    public int getSourceId() {
      return this.sourceId;
    }

    public int getTargetId() {
      return targetId;
    }
    
  }
}
