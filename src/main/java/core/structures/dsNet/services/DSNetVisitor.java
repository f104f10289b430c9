package core.structures.dsNet.services;

import core.structures.dsNet.DSNet;

/**
 * Define an interface to visit a DSNet object.<br>
 *
 */
public interface DSNetVisitor {

  /**
   * Walks the whole net in one call. The counting visitors expose their result through getters
   * afterwards.
   */
  void visit(DSNet dsNet);
}
