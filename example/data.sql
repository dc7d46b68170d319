-- Example data: control entries waiting for their material master id, the materials' master ids,
-- org 1's operator groups and the departments it relates to.
INSERT INTO t_msbd_puropmatctrlentry VALUES (1, 11, 201, 0), (1, 12, 202, 0), (1, 13, 201, 0), (1, 14, 203, 999);
INSERT INTO t_msbd_salopmatctrlentry VALUES (2, 21, 201, 0), (2, 22, 202, 0);
INSERT INTO t_bd_materialpurinfo VALUES (201, 301), (202, 302), (203, 303);
INSERT INTO t_bd_materialsalinfo VALUES (201, 401), (202, 402);
INSERT INTO t_bd_operatorgroup VALUES (11, 1, 'SALE'), (12, 1, 'SALE'), (13, 1, 'PURCHASE');
INSERT INTO t_org_relation VALUES (1, 5, '15', '01', '1'), (1, 6, '15', '01', '1'), (1, 7, '15', '01', '0'), (2, 8, '15', '01', '1');
